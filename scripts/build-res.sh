#!/usr/bin/env bash
# Builds the Android resources with aapt (Maven runs this in generate-sources, after copying the AARs to target/aars):
# AAR classes into target/classes, resources into target/resources.ap_ keeping the committed R.java numbers,
# an R class per library package, and Robolectric's test_config.properties.
set -euo pipefail
T=target APP=com.brimetro.socialize
FW=/usr/share/android-framework-res/framework-res.apk
W=$T/res-build GEN=$T/res-build/gen RSRC=$T/generated-sources/r
COMMITTED="src/main/java/com/brimetro/socialize/R.java src/main/java/androidx/lifecycle/runtime/R.java"
rm -rf "$W" "$RSRC"
mkdir -p "$W/libs" "$W/r" "$GEN/values" "$T/classes" "$RSRC" "$T/test-classes/com/android/tools"

# 1. Each AAR: its classes into target/classes, a patched copy of its res/, its package if it has an R.txt.
libres=() pkgs=()
for aar in "$T"/aars/*.aar; do
    d=$W/libs/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name=#<item type="id" name=#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        libres+=(-S "$d/res")
    fi
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$T/aars"

# 2. ids.xml: every id of the committed R classes and every @+id of src/main/res.
r_entries() {  # "type name id" for each field of the given R.java files
    awk '/class [a-z]+ *\{/ { t = $0; sub(/.*class /, "", t); sub(/ .*/, "", t) }
         / int [A-Za-z0-9_]+ *= *[0-9x]/ { l = $0; sub(/.* int /, "", l); gsub(/[ ;]/, "", l); split(l, a, "="); print t, a[1], a[2] }' "$@"
}
{
    echo '<resources>'
    { r_entries $COMMITTED | awk '$1 == "id" { print $2 }'
      grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res | cut -d/ -f2 || true; } | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
    echo '</resources>'
} > "$GEN/values/ids.xml"

pack() { aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res -S "$GEN" "${libres[@]}" "$@"; }

# 3. First pass: the real names of what exists; public.xml fixes the committed numbers of those.
pack -F "$W/pass1.ap_"
aapt dump resources "$W/pass1.ap_" | sed -n "s/.* resource 0x[0-9a-f]* $APP:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p" | sort -u > "$W/existing.txt"
r_entries $COMMITTED | awk 'NR == FNR { k = $2; gsub(/\./, "_", k); real[$1 " " k] = $2; next }
    ($1 " " $2) in real { printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", $1, real[$1 " " $2], $3 }' \
    "$W/existing.txt" - | sort -u | { echo '<resources>'; cat; echo '</resources>'; } > "$GEN/values/public.xml"

# 4. Second pass: the resource APK and aapt's R.java; fail on any committed number aapt did not keep.
pack -F "$T/resources.ap_" -J "$W/r"
AAPT_R=$W/R.java
awk '/\/\*\*/ { c = 1 } !c { print } /\*\// { c = 0 }' "$(find "$W/r" -name R.java)" > "$AAPT_R"
r_entries "$AAPT_R" | awk 'NR == FNR { id[$1 " " $2] = $3; next }
    ($1 " " $2) in id && sprintf("0x%08x", $3) != id[$1 " " $2] { print "R number differs: R." $1 "." $2 " committed " sprintf("0x%08x", $3) ", aapt " id[$1 " " $2]; bad = 1 }
    END { exit bad }' - <(r_entries $COMMITTED)

# 5. An R class for each library package: aapt's R.java with its package line changed.
for p in "${pkgs[@]}"; do
    case $p in "$APP"|androidx.lifecycle.runtime) continue;; esac
    mkdir -p "$RSRC/${p//.//}"
    sed "s/^package $APP;/package $p;/" "$AAPT_R" > "$RSRC/${p//.//}/R.java"
done

# 6. Robolectric's view of the built app.
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$APP" > "$T/test-classes/com/android/tools/test_config.properties"
