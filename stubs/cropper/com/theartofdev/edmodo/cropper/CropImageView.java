// Stand-in for the com.theartofdev.edmodo.cropper library (not served by any registry):
// only the members the app uses.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }
}
