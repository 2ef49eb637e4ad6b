/*
 * A fuel article as ArticleRepository loads it, holding only a title.
 */
package com.ixlevio.fuel.widget.model;

public class Article {
  public String title;
}
