/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package com.ixlevio.requestform.model;

public class SupportRequestForm {
}
