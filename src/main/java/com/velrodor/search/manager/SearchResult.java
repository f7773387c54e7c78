/*
 * Plain holder with public fields and no defaults: items and suggestions stay null unless set, and
 * complete is false.
 */
package com.velrodor.search.manager;

import java.util.List;

import app.quote.model.Session2;

/**
 * Answer to a search: matching stocks, history suggestions, and whether the query was fully
 * answered.
 */
public class SearchResult {
    public List<Session2> items;
    public List<String> suggestions;
    public boolean complete;
}
