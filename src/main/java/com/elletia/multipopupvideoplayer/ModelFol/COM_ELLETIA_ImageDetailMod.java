/*
 * Declares an empty model type with no fields or methods.
 */
package com.elletia.multipopupvideoplayer.ModelFol;

public class COM_ELLETIA_ImageDetailMod {
}
