/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.ixlevio.common.model;

public class RatingPostReqModel {
}
