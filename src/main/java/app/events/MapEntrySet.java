/*
 * Entry-set view backed by a SortedEntryMap: every operation reads or writes the map, so changes
 * made through either show in the other, and iteration uses SortedEntryIterator.
 */
package app.events;

import java.util.AbstractSet;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
	public final SortedEntryMap map;
	
	public MapEntrySet(SortedEntryMap map) {
		this.map = map;
	}
	
	@Override
	public final boolean add(java.lang.Object o) {
		Map.Entry entry = (Map.Entry)o;
		// Only an entry not already present is put; e.g. with map {a=1}, add(a=2) finds no match,
		// puts a=2 and returns true.
		if(!contains(entry)) {
			map.put((Comparable) entry.getKey(), entry.getValue());
			return true;
		}
		return false;
	}

	@Override
	public final void clear() {
		this.map.clear();
	}

	@Override
	public final boolean contains(java.lang.Object o) {
		Map.Entry element = (Map.Entry)o;
		Object download = map.get(element.getKey());
		Object value = element.getValue();
		// Reference equality covers both-null; since an absent key gets null, an entry (k, null)
		// counts as present when k is absent.
		if(download == value) {
			return true;
		}
		if(download == null) {
			return false;
		}
		return download.equals(value);
	}

	@Override
	public final java.util.Iterator<Map.Entry> iterator() {
		return new SortedEntryIterator(map);
	}

	@Override
	public final boolean remove(java.lang.Object o) {
		Map.Entry maplet = (Map.Entry)o;
		// Removes the key only when it currently maps to an equal value.
		if(!contains(maplet)) {
			return false;
		}

		map.remove(maplet.getKey());
		return true;
	}

	@Override
	public final int size() {
		return this.map.size();
	}
}
