/*
 * Backs recent search suggestions by storing past query strings under the declared authority, in
 * query-only mode.
 */
package com.garvebex.app.ui.provider;

import android.content.SearchRecentSuggestionsProvider;

public class PlacesSuggestionProvider extends SearchRecentSuggestionsProvider {

	public final static String AUTHORITY = "com.garvebex.app.search_suggestion_provider";
	public final static int MODE = DATABASE_MODE_QUERIES;

	public PlacesSuggestionProvider() {
		setupSuggestions(AUTHORITY, MODE);
	}

}
