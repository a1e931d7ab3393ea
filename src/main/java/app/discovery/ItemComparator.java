/*
 * A single Comparator whose ordering is fixed by kind at construction, so one class can sort many
 * unrelated element types. compare casts both arguments to the type that kind expects, and a
 * mismatch throws ClassCastException. Most kinds sort ascending by a field or by natural order;
 * kinds 6, 7 and 10 put larger values first.
 */
package app.discovery;

import app.transport.tasks.ViewElevation;
import app.transport.tasks.ViewHelper;

import common.KeyedItem;

import devices.ServiceEntry;

import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;

import app.work.data.Comparisons;

import jobs.JobEntry;

import ranking.ScoredItem;

import scheduling.ScheduledItem;

public final class ItemComparator implements Comparator {
	/**
	 * Fixed ordering mode; any value other than 0 to 10 falls to the default, which orders views
	 * by their top edge, smallest first.
	 */
	public final int kind;

	public ItemComparator(int type) {
		this.kind = type;
	}

	@Override
	public final int compare(Object left, Object right) {
		switch (this.kind) {
			case 0: {
				ServiceEntry svcLeft = (ServiceEntry) left;
				return svcLeft.serviceId.compareTo(((ServiceEntry) right).serviceId);
			}
			case 1: {
				KeyedItem entry1 = (KeyedItem) left;
				// Key comparison is delegated to Comparisons.compareValues, so its rules for mixed
				// or null keys apply.
				return Comparisons.compareValues(entry1.key, ((KeyedItem) right).key);
			}
			case 2: {
				androidx.viewpager.widget.b_2 entry1 = (androidx.viewpager.widget.b_2) left;
				return entry1.b - ((androidx.viewpager.widget.b_2) right).b;
			}
			case 3: {
				Comparable comparable1 = (Comparable) left;
				// Natural ordering; kind 5 below orders the same way.
				return comparable1.compareTo((Comparable) right);
			}
			case 4: {
				JobEntry job1 = (JobEntry) left;
				return job1.order - ((JobEntry) right).order;
			}
			case 5: {
				Comparable comparable2 = (Comparable) left;
				return comparable2.compareTo((Comparable) right);
			}
			case 6:
				android.view.View u = (android.view.View) left;
				android.view.View v = (android.view.View) right;
				WeakHashMap viewCache = ViewHelper.viewCache;

				// Higher elevation sorts first
				float z1 = ViewElevation.getZ(u);
				float z2 = ViewElevation.getZ(v);
				// Explicit comparisons keep close values such as 0.5 and 0.4 apart, since a float
				// difference cast to int would give 0. Two NaN elevations compare as equal.
				return (z1 > z2) ? -1 : ((z1 < z2) ? 1 : 0);
			case 7: {
				java.io.File file1 = (java.io.File) left;
				// Newest file first: the sign of right minus left is used. A left file modified at
				// 2000 ms against a right one at 1000 ms gives delta -1000, so -1 is returned and
				// the left file sorts first.
				long delta = ((java.io.File) right).lastModified() - file1.lastModified();
				if (delta == 0L) {
					return 0;
				}

				return delta < 0L ? -1 : 1;
			}
			case 8: {
				ScheduledItem prio1 = (ScheduledItem) left;
				return prio1.priority - ((ScheduledItem) right).priority;
			}
			case 9: {
				Map.Entry entryA = (Map.Entry) left;
				Map.Entry entryB = (Map.Entry) right;
				// Both keys must be Integer; a null key throws NullPointerException on unboxing.
				return Integer.compare((Integer) entryA.getKey(), (Integer) entryB.getKey());
			}
			case 10: {
				ScoredItem r1 = (ScoredItem) left;
				// The operands are swapped so that higher scores come first. For a left score of 5
				// and a right score of 3 the result is 3 - 5 = -2.
				return ((ScoredItem) right).score() - r1.score();
			}
			default: {
				return ((android.view.View) left).getTop() - ((android.view.View) right).getTop();
			}
		}
	}
}
