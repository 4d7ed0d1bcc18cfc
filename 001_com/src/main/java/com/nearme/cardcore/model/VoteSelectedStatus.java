package com.nearme.cardcore.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ids of the vote options that the user has chosen.
 */
public class VoteSelectedStatus {

    public List<Long> selectedIds = new ArrayList<>();
}
