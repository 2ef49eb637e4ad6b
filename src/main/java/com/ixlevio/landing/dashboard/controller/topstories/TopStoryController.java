/*
 * Fills a horizontal list of top stories inside a dashboard section. The constructor starts screen
 * tracking, binds the views, runs injection and then fetches articles. A successful response is
 * copied into a list shared with TopStoryAdapter, and the section's root view becomes visible.
 */
package com.ixlevio.landing.dashboard.controller.topstories;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.faveotrack.R;
import com.ixlevio.core.analytics.ScreenTracker;
import com.ixlevio.core.analytics.TrackingConfig;
import com.ixlevio.core.callback.ResponseCallback;
import com.ixlevio.core.di.component.ComponentFactory;
import com.ixlevio.fuel.article.ArticleRepository;
import com.ixlevio.fuel.widget.FuelWidgetManager;
import com.ixlevio.fuel.widget.model.Article;

import java.util.ArrayList;
import java.util.List;

public class TopStoryController {
  @BindView(R.id.rv_stories) RecyclerView rvStories;
  @BindView(R.id.top_story_root) View topStoryRoot;
  ArticleRepository articleLoader;
  FuelWidgetManager storyWidget;
  private Context context;
  private TopStoryAdapter storyAdapter;
  private List<Article> articles = new ArrayList<>();
  ScreenTracker tracker;

  public TopStoryController(View view) {
    tracker = new ScreenTracker(TrackingConfig.INSTANCE.getTopStoryKey());
    tracker.start();
    // Views are bound before setupStoryList runs, because it uses rvStories. Injection comes
    // before loadStories, which calls articleLoader.
    ButterKnife.bind(this, view);
    context = view.getContext();
    ComponentFactory.getInstance().getFuelComponent().inject(this);
    loadStories();
  }

  private void loadStories() {
    setupStoryList();
    articleLoader.fetchArticles(new ResponseCallback<List<Article>>() {
      @Override
      public void onSuccess(List<Article> response) {
        // The section stays hidden until stories arrive
        topStoryRoot.setVisibility(View.VISIBLE);
        // The list object given to TopStoryAdapter is cleared and refilled in place rather than
        // replaced, and then the adapter is told to redraw all its items.
        articles.clear();
        articles.addAll(response);
        storyAdapter.notifyDataSetChanged();

      }

      @Override
      public void onFailure(Throwable t) {

      }
    });

  }

  private void setupStoryList() {
    // Horizontal and not reversed, so stories scroll sideways from the first article onward.
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    rvStories.setLayoutManager(linearLayoutManager);
  
    storyAdapter = new TopStoryAdapter(context, articles);
    rvStories.setAdapter(storyAdapter);

  }
}
