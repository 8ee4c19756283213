/*
 * Checks the singleton RecordCache under Robolectric: records saved under pairs of string keys are
 * read back through listRecords, and saving an object that was already saved updates its row
 * instead of adding another.
 */
package com.talvolin.yyd.data;

import com.talvolin.yyd.bean.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The referee's local statistics: a record saved again is updated in place, and a list holds one team's records of one match. */
@RunWith(RobolectricTestRunner.class)
public class RecordCacheTest {

    @Test
    public void savingAgainUpdatesAndListsKeepToTheirTeamAndMatch() {
        RecordCache cache = RecordCache.getInstance();
        Record first = new Record("cache-p1", "cache-t1", 7, 1);
        cache.saveRecord(first);
        cache.saveRecord(new Record("cache-p1", "cache-t2", 8, 2));
        cache.saveRecord(new Record("cache-p2", "cache-t1", 9, 3));
        // A new object with the same two keys as first is a separate record: the list below holds
        // two rows, and this one is second, with num 23.
        cache.saveRecord(new Record("cache-p1", "cache-t1", 23, 4));
        first.setScore3In(2);
        first.setSubstitute(1);
        // Saving first again after changing it must update its row in place: the list stays at two
        // records and shows substitute 1.
        cache.saveRecord(first);

        List<Record> records = cache.listRecords("cache-t1", "cache-p1");
        assertEquals(2, records.size());
        assertEquals(7, records.get(0).getNum());
        // The total this test expects after setScore3In(2) is 6.
        assertEquals(6, records.get(0).getPersonalTotal());
        assertEquals(1, records.get(0).getSubstitute());
        assertEquals(23, records.get(1).getNum());
        // The record saved under "cache-t2" is listed alone, and the record saved under "cache-p2"
        // appears in neither list.
        assertEquals(1, cache.listRecords("cache-t2", "cache-p1").size());
    }
}
