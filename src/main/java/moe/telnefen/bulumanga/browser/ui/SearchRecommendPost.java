/*
 * Runs on the UI thread to parse a recommendation response body as search state 3.
 */
package moe.telnefen.bulumanga.browser.ui;

class SearchRecommendPost implements Runnable {

	final SearchRecommendCallback parent;
	final String body;

	SearchRecommendPost(SearchRecommendCallback parent, String body) {
		this.parent = parent;
		this.body = body;
	}

	@Override
	public void run() {
		parent.activity.parseResponse(body, 3);
	}
}
