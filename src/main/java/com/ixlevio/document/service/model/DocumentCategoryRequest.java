/*
 * A public class with no members, so a new instance carries no data and offers nothing beyond
 * Object's methods.
 */
package com.ixlevio.document.service.model;

public class DocumentCategoryRequest {
}
