package rankdata;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.lanlatix.alrivio.profile.data.UserInfo;

/**
 * One ranked user of a board: its uid, score, the room it is in and its country flag; the user
 * info comes with a couple board's members, on the other boards it is filled in on the device.
 */
public class CoupleMember extends RankListItem {
    @SerializedName("uid")
    private long uid;
    @SerializedName("rankScore")
    private long score;
    @SerializedName("roomId")
    private long roomId;
    @SerializedName("countryFlag")
    @Nullable
    private String nationalFlagUrl;
    @SerializedName("rank")
    private int rank;
    @SerializedName("userInfo")
    @Nullable
    private UserInfo userInfo;
    private transient long contributionValue;

    public CoupleMember(long uid, long score) {
        this.uid = uid;
        this.score = score;
    }

    public long getUid() {
        return uid;
    }

    public long getScore() {
        return score;
    }

    public long getRoomId() {
        return roomId;
    }

    @Nullable
    public String getNationalFlagUrl() {
        return nationalFlagUrl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public long getContributionValue() {
        return contributionValue;
    }

    public void setContributionValue(long contributionValue) {
        this.contributionValue = contributionValue;
    }

    @Override
    public boolean isSameItem(RankListItem other) {
        if (!(other instanceof CoupleMember)) return false;
        CoupleMember o = (CoupleMember) other;
        return uid == o.uid && rank == o.rank && score == o.score && roomId == o.roomId;
    }
}
