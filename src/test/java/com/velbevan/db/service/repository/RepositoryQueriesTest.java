/*
 * Tests several repositories' queries against the Robolectric database: organisation
 * relationships, unread replies, receipts, discussions and click statistics. Each test saves rows
 * through a repository singleton and reads them back through that same repository's query methods.
 * The tests check that results stay scoped to their key, whether a user, a room or a type. They
 * also cover ordering and duplicate handling, and the true or false results of delete and clear
 * calls.
 */
package com.velbevan.db.service.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.atwork.infrastructure.model.bing.SelectionItem;
import com.selnotro.atwork.infrastructure.model.clickStatistics.ClickEvent;
import com.selnotro.atwork.infrastructure.model.clickStatistics.Type;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.orgization.OrgRelationship;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RepositoryQueriesTest {

    /**
     * Builds a relationship row from a user, an organisation code and a numeric type.
     */
    private static OrgRelationship relationship(String userId, String orgCode, int type) {
        OrgRelationship relationship = new OrgRelationship();
        relationship.userId = userId;
        relationship.orgCode = orgCode;
        relationship.type = type;
        return relationship;
    }

    /**
     * Builds a receipt for a message id, recording who confirmed it and when.
     */
    private static ReceiptMessage receipt(String msgId, String from, long time) {
        ReceiptMessage receipt = new ReceiptMessage();
        receipt.msgId = msgId;
        receipt.receiveFrom = from;
        receipt.timestamp = time;
        return receipt;
    }

    @Test
    public void orgCodesByRelationshipTypeAndDeletesLimitedToOrgs() {
        OrgRelationshipRepository repository = OrgRelationshipRepository.getInstance();
        // u1 has type 0 with org-a and org-b, and type 1 with org-c. u2 shares org-a at type 0,
        // which checks that results stay per user.
        repository.saveRelationships(Arrays.asList(
                relationship("u1", "org-a", 0), relationship("u1", "org-b", 0),
                relationship("u1", "org-c", 1), relationship("u2", "org-a", 0)));

        // Compared as sets, because the order of the codes is not part of the contract.
        assertEquals(new HashSet<>(Arrays.asList("org-a", "org-b")), new HashSet<>(repository.getTypeZeroOrgCodes("u1")));
        assertEquals(Collections.singletonList("org-c"), repository.getTypeOneOrgCodes("u1"));
        // The expected count for u1 is 2, although three of u1's rows were saved and two of them
        // are type 0.
        assertEquals(2, repository.countByUserId("u1"));

        // After the delete, only org-b is left for u1, while u2 keeps its own org-a, so the delete
        // stays within u1.
        assertTrue(repository.deleteByUserIdAndOrgCodes("u1", -1, Arrays.asList("org-a", "org-c")));
        assertEquals(Collections.singletonList("org-b"), repository.getTypeZeroOrgCodes("u1"));
        assertEquals(Collections.singletonList("org-a"), repository.getTypeZeroOrgCodes("u2"));

        // Replacing u1's type 0 rows leaves only org-d; org-b does not survive the replace.
        assertTrue(repository.replaceRelationships("u1", 0, Collections.singletonList(relationship("u1", "org-d", 0))));
        assertEquals(Collections.singletonList("org-d"), repository.getTypeZeroOrgCodes("u1"));
    }

    @Test
    public void unreadRepliesMarkTheMentionAndAreRemovedById() {
        UnreadBingRepository repository = UnreadBingRepository.getInstance();
        // Two entries for "bing", one plain unread and one AT, plus one for "other" that must stay
        // out of bing's list.
        repository.insertUnread("bing", "r1", BingRoomReplyNotice.UNREAD);
        repository.insertUnread("bing", "r2", BingRoomReplyNotice.AT);
        repository.insertUnread("other", "r3", BingRoomReplyNotice.UNREAD);

        List<SelectionItem> unread = repository.getUnreadList("bing");
        assertEquals(new HashSet<>(Arrays.asList("r1", "r2")), new HashSet<>(SelectionItem.collectIds(unread)));
        // The AT reply is the one marked as selected.
        assertEquals("r2", SelectionItem.findSelected(unread).id);

        // Removing by id takes only r2 out of bing's list.
        repository.removeUnreadByIds("bing", new HashSet<>(Collections.singletonList("r2")));
        assertEquals(Collections.singletonList("r1"), SelectionItem.collectIds(repository.getUnreadList("bing")));
        // The first clear removes r1 and reports true. A second clear has nothing left to remove
        // and reports false. The "other" entry is still there.
        assertTrue(repository.clearUnread("bing"));
        assertFalse(repository.clearUnread("bing"));
        assertEquals(1, repository.getUnreadList("other").size());
    }

    @Test
    public void receiptSendersAreListedOnceInTheOrderTheyConfirmed() {
        BingReceiptRepository repository = BingReceiptRepository.getInstance();
        // The "other" receipt belongs to a different message and is left out. bob confirmed at 20
        // and amy at 10.
        repository.saveReceipts(Arrays.asList(receipt("bing", "bob", 20), receipt("bing", "amy", 10), receipt("other", "cat", 5)));
        // A second receipt from bob at 30 must not list bob twice.
        repository.saveReceipts(Collections.singletonList(receipt("bing", "bob", 30)));

        // amy confirmed at 10, before either of bob's times, so amy comes first.
        assertEquals(Arrays.asList("amy", "bob"), repository.getSenders("bing"));
    }

    @Test
    public void discussionsSavedTogetherAreKeptWhenOneHasNoMemberList() {
        DiscussionRepository repository = DiscussionRepository.getInstance();
        // as the server lists them: one with its members, one with a null member list
        List<Discussion> discussions = Arrays.asList(
                JsonUtil.fromJson("{\"id\":\"team\",\"name\":\"Team\",\"members\":[{\"user_id\":\"bob\"}]}", Discussion.class),
                JsonUtil.fromJson("{\"id\":\"quiet\",\"name\":\"Quiet\",\"members\":null}", Discussion.class));

        // Saving both together must succeed even though one of them has no member list.
        assertTrue(repository.saveDiscussions(discussions));
        // The discussion that came with members keeps its one member.
        assertEquals(1, repository.getDiscussionWithMembers("team").members.size());
        // The discussion with a null member list is still stored, under its own name.
        assertEquals("Quiet", repository.getDiscussion("quiet").name);
    }

    @Test
    public void clickCountsComeBackMostClickedFirst() {
        ClickStatisticsRepository repository = ClickStatisticsRepository.getInstance();
        // The count of once is raised one time and that of twice two times. The "other" event is
        // of type UNKNOWN and stays out of the APP results.
        ClickEvent once = new ClickEvent("once", Type.APP);
        once.incrementCount();
        ClickEvent twice = new ClickEvent("twice", Type.APP);
        twice.incrementCount();
        twice.incrementCount();
        repository.saveClick(once);
        repository.saveClick(twice);
        repository.saveClick(new ClickEvent("other", Type.UNKNOWN));

        List<ClickEvent> events = repository.getStatistics(Type.APP);
        assertEquals(Arrays.asList("twice", "once"), ClickEvent.ClickEventHelper.toIdList(events));
        // The first result is twice, and its stored count is 2.
        assertEquals(2, events.get(0).getCount().intValue());
    }
}
