/*
 * Groups one CheckDanger with its list of NewDanger entries.
 */
package com.valratro.lib_public.model;

import java.io.Serializable;
import java.util.List;

public class CheckDangerDetail implements Serializable {

    public CheckDanger DangerInfo;
    public List<NewDanger> Dangers;
}
