/*
 * Declares a package-private class that has no members.
 */
package com.daltafen.aolaigo.ui.me.address;

class AddAddressAdapter {
}
