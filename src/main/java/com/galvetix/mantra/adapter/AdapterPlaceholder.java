/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.galvetix.mantra.adapter;

class AdapterPlaceholder {
}
