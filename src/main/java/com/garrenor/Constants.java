package com.garrenor;

import com.garrenor.freediamondsscratchwinformobilelegends.QuestionData;

import java.util.ArrayList;

/**
 * Quiz data shared by the quiz screens: the raw asset text, its questions and the hero lists.
 */
public class Constants {
    public static String jsonData;
    /**
     * Static state outlives each screen, so additions stay until the process ends.
     */
    public static ArrayList<QuestionData> questionData = new ArrayList<>();
    public static ArrayList<String> marvelHeroes = new ArrayList<>();
    public static ArrayList<String> dcHeroes = new ArrayList<>();
}
