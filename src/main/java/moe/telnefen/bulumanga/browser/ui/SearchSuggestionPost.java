/*
 * Runs on the UI thread to parse a suggestion response body as search state 1.
 */
package moe.telnefen.bulumanga.browser.ui;

class SearchSuggestionPost implements Runnable {

	final SearchSuggestionCallback parent;
	final String body;

	SearchSuggestionPost(SearchSuggestionCallback parent, String body) {
		this.parent = parent;
		this.body = body;
	}

	@Override
	public void run() {
		parent.activity.parseResponse(body, 1);
	}
}
