/*
 * Declares no properties or methods, so its instances carry no data.
 */
package com.ixlevio.language.Model

class UserLanguageModel
