/*
 * Serializable comment tied to a danger report, room and building, with its time, text, author
 * name and author type.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;

public class Comment implements Serializable {

    public String DangerCommentId;
    public String DangerReportId;
    public String RoomId;
    public String BuildingId;
    public String CommentTime;
    public String CommentRemark;
    public String CommentUserName;
    public int CommentUserType;
}
