/*
 * Defines ArticleData, a plain holder for an article's slug, title, category, creation date and
 * picture, and binds a list of them to one_layout_for_what_is_happening rows. Each row shows the
 * category, date, title and a picture loaded by Glide. A tap starts
 * OneArticleForWhatIsHappeningActivity with the slug, the title and the category, the category
 * being sent as "article_subtitle".
 */
package com.brimetro.socialize.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brimetro.socialize.OneArticleForWhatIsHappeningActivity;
import com.brimetro.socialize.R;

import java.util.ArrayList;

/**
 * The "What's happening" articles of the Search page; a row opens the article.
 */
public class WhatIsHappeningRecyclerViewAdapter extends RecyclerView.Adapter<WhatIsHappeningRecyclerViewAdapter.ViewHolder> {

    /**
     * Being static, ArticleData can be built without an adapter instance. Its public fields are
     * not checked, so a null passes straight on to setText or Glide.
     */
    public static class ArticleData {
        public String slug;
        public String title;
        public String category;
        public String date_created;
        public String picture;

        public ArticleData(String slug, String title, String category, String date_created, String picture) {
            this.slug = slug;
            this.title = title;
            this.category = category;
            this.date_created = date_created;
            this.picture = picture;
        }
    }

    private Context context;
    private ArrayList<ArticleData> data;

    public WhatIsHappeningRecyclerViewAdapter(Context context, ArrayList<ArticleData> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's context rather than the parent's. attachToRoot is
        // false because RecyclerView adds the row to itself, and attaching it here as well would
        // clash with that.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.one_layout_for_what_is_happening, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The final local is captured by the anonymous click listener, so each row sends its own
        // article's data.
        final ArticleData article = data.get(position);
        holder.article_category_textView.setText(article.category);
        holder.article_created_date_textView.setText(article.date_created);
        holder.article_title_textView.setText(article.title);
        Glide.with(context).load(article.picture).into(holder.article_picture_imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OneArticleForWhatIsHappeningActivity.class);
                intent.putExtra("article_slug", article.slug);
                intent.putExtra("article_title", article.title);
                // The article's category is sent under the subtitle key, so the article screen
                // receives it as its subtitle.
                intent.putExtra("article_subtitle", article.category);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the three text views and the picture view once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView article_category_textView, article_created_date_textView, article_title_textView;
        ImageView article_picture_imageView;

        public ViewHolder(View view) {
            super(view);
            article_category_textView = (TextView) view.findViewById(R.id.article_category_textView);
            article_created_date_textView = (TextView) view.findViewById(R.id.article_created_date_textView);
            article_title_textView = (TextView) view.findViewById(R.id.article_title_textView);
            article_picture_imageView = (ImageView) view.findViewById(R.id.article_picture_imageView);
        }
    }
}
