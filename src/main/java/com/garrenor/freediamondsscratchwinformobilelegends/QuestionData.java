package com.garrenor.freediamondsscratchwinformobilelegends;

import java.util.ArrayList;

/**
 * One quiz question and its answers, in the asset's order.
 */
public class QuestionData {
    public String question;
    /**
     * Starts empty, not null, so answers can be appended directly.
     */
    public ArrayList<String> answer = new ArrayList<>();
}
