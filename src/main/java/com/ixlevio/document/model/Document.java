/*
 * Declares a public class with no fields or methods; its instances carry no state, and Java
 * supplies the only constructor.
 */
package com.ixlevio.document.model;

public class Document {
}
