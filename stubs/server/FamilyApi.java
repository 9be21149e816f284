/*
 * Stand-in for the app's own server (see AppServer): families. A family has a name, logo, announcement, a join mode
 * and an owner; its members with their roles, the applications to join it and every contribution a member made
 * (gifts, tasks), from which its ranks and each member's score are computed.
 */
package server;

import java.util.ArrayList;
import java.util.List;

final class FamilyApi {

    /** One family. Times in milliseconds. */
    static final class Family {
        long id;
        String name = "";
        String logo = "";
        String announcement = "";
        /** i21 family management (FamilyManageApi): the tag given at creation. */
        String tag = "";
        int joinMode;
        long ownerUid;
        long createdTs;
        List<Member> members = new ArrayList<>();
        List<Application> applications = new ArrayList<>();
        List<Contribution> contributions = new ArrayList<>();
        // i21 famhome: the level a user needs to join and the most members the family takes.
        int levelLimit;
        int memberNumLimit = 50;
    }

    static final class Member {
        long uid;
        int role;
        long joinedTs;
    }

    static final class Application {
        long uid;
        long ts;
        /** 0 waiting, 1 approved, 2 refused. */
        int status;
    }

    static final class Contribution {
        long uid;
        long score;
        long ts;
        /** i21 family management (FamilyManageApi): the kind (FamilySeasonScoreType: 1 gift sent, 2 received, 3 activity, 4 other). */
        int type;
    }

    private FamilyApi() {
    }

    /** The family the account is a member of, or null. */
    static Family of(ServerState state, long uid) {
        for (Family f : state.families.values()) {
            for (Member m : f.members) if (m.uid == uid) return f;
        }
        return null;
    }
}
