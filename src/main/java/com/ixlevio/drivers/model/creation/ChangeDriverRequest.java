/*
 * A class with no members of its own; any instance holds nothing beyond what Object provides.
 */
package com.ixlevio.drivers.model.creation;

public class ChangeDriverRequest {
}
