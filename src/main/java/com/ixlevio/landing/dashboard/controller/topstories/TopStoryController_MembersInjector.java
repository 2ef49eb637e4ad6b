/*
 * Writes an ArticleRepository and a FuelWidgetManager straight into a TopStoryController's fields,
 * so those fields cannot be private; each call replaces any earlier value.
 */
package com.ixlevio.landing.dashboard.controller.topstories;

import com.ixlevio.fuel.article.ArticleRepository;
import com.ixlevio.fuel.widget.FuelWidgetManager;

public final class TopStoryController_MembersInjector {
    public static void injectArticleLoader(TopStoryController instance, ArticleRepository articleLoader) {
        instance.articleLoader = articleLoader;
    }

    public static void injectStoryWidget(TopStoryController instance, FuelWidgetManager storyWidget) {
        instance.storyWidget = storyWidget;
    }
}
