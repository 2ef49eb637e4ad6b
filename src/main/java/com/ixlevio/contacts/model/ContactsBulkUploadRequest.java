/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ixlevio.contacts.model;

public class ContactsBulkUploadRequest {
}
