/*
 * Declares an empty class with no fields or methods.
 */
package com.daltafen.aolaigo.ui.liveplayer.commondef;

public class AudienceInfo {
}
