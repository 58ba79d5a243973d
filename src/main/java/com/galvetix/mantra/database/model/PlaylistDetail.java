/*
 * Links one mantra to one playlist by their numeric ids. The record's own id stays 0 until setId
 * is called. toString prints all three ids under labels that differ from the field names.
 */
package com.galvetix.mantra.database.model;

public class PlaylistDetail {
    private long id;
    private long playlistId;
    private long mantraId;

    public PlaylistDetail(long playlistId, long mantraId) {
        this.playlistId = playlistId;
        this.mantraId = mantraId;
    }


    public long getMantraId() {
        return mantraId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlaylistId() {
        return playlistId;
    }


    @Override
    public String toString() {
        return "PlayListDetail{" +
                "mPlayListDetailId=" + id +
                ", mPlayListId=" + playlistId +
                ", mMantraId=" + mantraId +
                '}';
    }
}
