/*
 * Looks up and caches a history row's text and delete views once per inflated row, so recycled
 * rows skip findViewById.
 */
package com.daltafen.aolaigo.ui.search.adapter;

import android.view.View;
import android.widget.TextView;

import com.daltafen.aolaigo.R;

class SearchHistoryEntries {
		final SearchHistoryAdapter adapter;
		TextView txtHistory;
		TextView txtDelete;

		public SearchHistoryEntries(SearchHistoryAdapter adapter,View view) {
			this.adapter = adapter;
			txtHistory = (TextView) view.findViewById(R.id.txtHistory);
			txtDelete= (TextView) view.findViewById(R.id.txtDelete);
		}
}
