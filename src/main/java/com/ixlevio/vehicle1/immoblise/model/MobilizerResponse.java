/*
 * No members are declared, so an instance holds no data.
 */
package com.ixlevio.vehicle1.immoblise.model;

public class MobilizerResponse {
}
