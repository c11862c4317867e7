/*
 * Declares an empty package-private class with no members.
 */
package com.landetec.walnutwallet.search_engine;

class SearchHelper {
}
