/*
 * Groups an ExamineItem value with its list of Danger entries.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class Dangers implements Serializable {

    public String ExamineItem;
    public List<Danger>DangerList;
}
