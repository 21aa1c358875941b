/*
 * Package-private class with no members beyond the implicit default constructor.
 */
package com.daltafen.aolaigo.ui.home;

class ProductsSection {
}
