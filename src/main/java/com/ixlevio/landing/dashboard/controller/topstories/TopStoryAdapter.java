/*
 * Shows one card per article title, reading a list that it does not copy. Because the list is held
 * by reference, changes made to it elsewhere appear only after a notify method is called on this
 * adapter.
 */
package com.ixlevio.landing.dashboard.controller.topstories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.faveotrack.R;
import com.ixlevio.fuel.widget.model.Article;

import java.util.List;

/** One card per article title; the list is shared with TopStoryController. */
public class TopStoryAdapter extends RecyclerView.Adapter<TopStoryAdapter.StoryHolder> {
  private final Context context;
  private final List<Article> articles;

  public TopStoryAdapter(Context context, List<Article> articles) {
    this.context = context;
    this.articles = articles;
  }

  @NonNull @Override public StoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflates with the constructor's context, not the parent's; the layout root must be a
    // TextView, or the cast fails.
    return new StoryHolder((TextView) LayoutInflater.from(context).inflate(R.layout.item_top_story, parent, false));
  }

  @Override public void onBindViewHolder(@NonNull StoryHolder holder, int position) {
    ((TextView) holder.itemView).setText(articles.get(position).title);
  }

  @Override public int getItemCount() {
    return articles.size();
  }

  static class StoryHolder extends RecyclerView.ViewHolder {
    StoryHolder(TextView view) {
      super(view);
    }
  }
}
