/*
 * Wraps the getFuelArticles request: fetchArticles enqueues it and passes either the body or the
 * Throwable to the given ResponseCallback. Both outcomes go through one Handler on the main
 * looper, so the callback can touch views.
 */
package com.ixlevio.fuel.article;

import android.os.Handler;
import android.os.Looper;

import com.ixlevio.core.callback.ResponseCallback;
import com.ixlevio.fuel.widget.model.Article;
import com.ixlevio.network.api.BaseCallback;
import com.ixlevio.network.api.service.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/** Loads the fuel articles (getFuelArticles); the callback runs on the main thread. */
public class ArticleRepository {
  private final ApiService apiService;
  private final Handler main = new Handler(Looper.getMainLooper());

  public ArticleRepository(ApiService apiService) {
    this.apiService = apiService;
  }

  public void fetchArticles(ResponseCallback<List<Article>> callback) {
    apiService.getFuelArticles().enqueue(new BaseCallback<List<Article>>() {
      @Override public void handleSuccess(Call<List<Article>> call, Response<List<Article>> response) {
        // The body is passed on unchecked, so onSuccess may receive null.
        main.post(() -> callback.onSuccess(response.body()));
      }

      @Override public void handleFailure(Call<List<Article>> call, Throwable t) {
        main.post(() -> callback.onFailure(t));
      }
    });
  }
}
