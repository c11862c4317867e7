/*
 * Pairs searchable text with a payload; matchIndex starts at -1 until a search records where the
 * keyword was found.
 */
package com.landetec.walnutwallet.search_engine;

import java.io.Serializable;

public class SearchModel<T>  implements Serializable {
    public String text;

    public int matchIndex = -1;
    public int textLength;
    public T data;
    public int id;

    public T getData() {
        return data;
    }
    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }
}
