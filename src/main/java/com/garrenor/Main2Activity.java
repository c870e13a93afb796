/*
 * Runs a paged quiz whose answers pick which hero list to pass on. onCreate reads a JSON asset
 * into the shared Constants lists, then initView binds a pager that holds one QuestionFragment per
 * question. Tapping an answer either moves the pager forward or, on the last question, starts
 * AnswerActivity with the heroes chosen by the static selectedUniverse. The question list, the
 * pager and the universe choice are static and shared between the activity and its fragments, so
 * Constants.questionData must be filled before the adapter is set. A banner and a video
 * interstitial load at start; the video shows on every fourth page change and reloads after it
 * closes.
 */
package com.garrenor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrenor.calculator.SplashActivity;
import com.garrenor.freediamondsscratchwinformobilelegends.QuestionData;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main2Activity extends AppCompatActivity {
    /**
     * -1 means no universe chosen yet; the shown code only sets 1 (marvel) or 2 (dc). It is
     * static, so onCreate sets it back to -1 when a new run starts.
     */
    public static int selectedUniverse = -1;
    /**
     * Static so the static QuestionFragment can move the pager from its click handler; it refers
     * to the pager of whichever activity ran initView last.
     */
    public static CustomViewPager pager;
    PagerAdapter pagerAdapter;
    private TMBannerAdView mBannerAd;
    /**
     * Counts page changes between interstitials, from 1 to 4: the first three changes raise it to
     * 2, 3 and 4, the fourth shows the video and puts it back to 1, so ads fall on changes 4, 8,
     * 12 and so on.
     */
    int counter =1;

    /**
     * Back never finishes the screen directly; it only opens this dialog, and the user leaves
     * through one of its two buttons.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us:");
        builder.setIcon(R.drawable.logo1);
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        builder.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the store app with a market: URI first; if no activity can handle it, the
                // catch opens the web store page for the same package id instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // The quiz screen is finished after either store intent has been started.
                finish();
            }
        });

        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Exit returns to SplashActivity; if that activity is already in the task,
                // CLEAR_TOP removes the activities above it and SINGLE_TOP hands the intent to
                // that instance rather than creating a new one.
                Intent intent1 = new Intent(Main2Activity.this, SplashActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new run starts with no universe; a screen recreated mid-run keeps its choice.
        if (savedInstanceState == null) {
            selectedUniverse = -1;
        }
        setContentView(R.layout.activity_main3);
        mBannerAd = findViewById(R.id.adBanner);
        // Perform your ad load request
        mBannerAd.load(this, getResources().getString(R.string.QuizBanner), TMBannerAdSizes.STANDARD, new BannerListener());
        // The video for the QuizInterstitial placement is requested now so it can be ready by the
        // fourth page change; auto reload is then switched on in the SDK config.
        Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.QuizInterstitial),new VideoListener());
        Tapdaq.getInstance().config().setAutoReloadAds(true);
        // A null result means the asset could not be read; the question list is still replaced by
        // an empty one, so the pager shows no pages instead of questions from an earlier run.
        Constants.jsonData = loadJSONFromAsset();
        Constants.questionData = new ArrayList<QuestionData>();

        if (Constants.jsonData != null) {
            try {
                // Expects a root object with a "quiz" array of objects holding "question" and an
                // "answer" array, plus a "superheros" object with "marvel" and "DC" string arrays.
                // A missing key or wrong type throws JSONException, which is only printed, so
                // questions parsed before the failure stay in the list and the hero lists are not
                // replaced.
                JSONObject jsonObject = new JSONObject(Constants.jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("quiz");
                for (int i = 0; i < jsonArray.length(); i++) {
                    QuestionData data = new QuestionData();
                    JSONObject object = jsonArray.getJSONObject(i);
                    data.question = object.getString("question");
                    JSONArray answerArray = object.getJSONArray("answer");
                    for (int j = 0; j < answerArray.length(); j++) {
                        // Answers keep their JSON order, which is also the order the rows show
                        // them in.
                        data.answer.add(answerArray.getString(j));
                    }
                    Constants.questionData.add(data);
                }
                JSONObject hero = jsonObject.getJSONObject("superheros");
                JSONArray marvelArray = hero.getJSONArray("marvel");
                Constants.marvelHeroes = new ArrayList<String>();
                for (int i = 0; i < marvelArray.length(); i++) {
                    Constants.marvelHeroes.add(marvelArray.getString(i));
                }
                JSONArray dcArray = hero.getJSONArray("DC");
                Constants.dcHeroes = new ArrayList<String>();
                for (int i = 0; i < dcArray.length(); i++) {
                    Constants.dcHeroes.add(dcArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }


        // Must follow parsing, because the adapter takes its page count from
        // Constants.questionData.
        initView();
    }


    private void initView() {
        pager = findViewById(R.id.pager);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Show a video interstitial on every fourth page change
                if(counter == 4){
                    ShowTPVideoInterstitial();
                    counter=1;
                }else {
                    counter=counter+1;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Reads the whole superhero_quiz3.json asset into one buffer sized by available() and decodes
     * it as UTF-8; on IOException it prints the trace and returns null, which onCreate treats as
     * no data.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("superhero_quiz3.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }


    /**
     * The video is shown only when the SDK reports it ready for the QuizInterstitial placement; if
     * not, that fourth change passes without an ad and the caller still resets counter to 1.
     */
    public void ShowTPVideoInterstitial() {

        if (Tapdaq.getInstance().isVideoReady(this, getResources().getString(R.string.QuizInterstitial))) {
            Tapdaq.getInstance().showVideo(this, getResources().getString(R.string.QuizInterstitial), new VideoListener());
            Log.d("myTag", "Video AD is SHOWED!!!!");
        }
    }


    /**
     * Shows a video for the fixed "backinterstitial" placement, not the QuizInterstitial one
     * loaded in onCreate.
     */
    public void ShowInterstitialBack(){
        Tapdaq.getInstance().showVideo(this, "backinterstitial", new VideoListener());
    }



    /**
     * Builds each page on demand from its index; FragmentStatePagerAdapter may destroy pages far
     * from the current one and rebuild them later from their saved arguments.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return QuestionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Constants.questionData.size();
        }
    }

    /**
     * Static, so the framework can recreate it without an activity reference; its only input is
     * the "num" argument, and it reaches the rest through Constants and the static pager and
     * selectedUniverse.
     */
    public static class QuestionFragment extends Fragment {
        int pos = -1;
        TextView pageNumber;
        TextView questionText;
        ListView answerList;
        AnswerAdapter adapter;

        /**
         * Storing the index in the arguments Bundle lets it survive when the fragment is
         * recreated.
         */
        static QuestionFragment newInstance(int pos) {
            QuestionFragment questionFragment = new QuestionFragment();
            Bundle args = new Bundle();
            args.putInt("num", pos);
            questionFragment.setArguments(args);
            return questionFragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Falls back to the first question when no arguments were set.
            pos = getArguments() != null ? getArguments().getInt("num") : 0;

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.question_ragment, container, false);
            pageNumber = view.findViewById(R.id.pageNumber);
            questionText = view.findViewById(R.id.questionText);
            answerList = view.findViewById(R.id.answerList);

            // Looks the question up by pos, so the list must hold at least pos + 1 entries; the
            // label is 1-based, for example pos 0 of 5 questions shows "1/5".
            QuestionData questionData = Constants.questionData.get(pos);
            questionText.setText(questionData.question);
            pageNumber.setText((pos + 1) + "/" + Constants.questionData.size());
            adapter = new AnswerAdapter();
            answerList.setAdapter(adapter);

            return view;
        }

        class AnswerAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // One row per answer of this page's question.
                return Constants.questionData.get(pos).answer.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is; only its text and click handler are set again
                // below.
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.answer_row, parent, false);
                }
                TextView answer = convertView.findViewById(R.id.txtAnswer);
                answer.setText(Constants.questionData.get(pos).answer.get(position));
                // A new listener is set on each bind, so a recycled row reacts for its current
                // position and not the one it showed before.
                answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only "marvel" or "dc", in any case, change the choice; any other answer
                        // leaves the earlier choice in place, so a later neutral answer does not
                        // undo it.
                        if (Constants.questionData.get(pos).answer.get(position).equalsIgnoreCase("marvel")) {
                            selectedUniverse = 1;
                        } else if (Constants.questionData.get(pos).answer.get(position).equalsIgnoreCase("dc")) {
                            selectedUniverse = 2;
                        }
                        // Only the last page ends the quiz; every earlier page advances by one.
                        if (pos == Constants.questionData.size() - 1) {
                            Intent intent = new Intent(getActivity(), AnswerActivity.class);
                            ArrayList<String> heroes = new ArrayList<>();
                            if (selectedUniverse == 1) {
                                heroes.addAll(Constants.marvelHeroes);
                            } else if (selectedUniverse == 2) {
                                heroes.addAll(Constants.dcHeroes);
                            } else {
                                heroes.addAll(Constants.marvelHeroes);
                                heroes.addAll(Constants.dcHeroes);
                            }
                            // The heroes travel as a serializable ArrayList under the "hero"
                            // extra.
                            intent.putExtra("hero", heroes);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {
                            // The fade transformer is set on each forward tap; true draws pages in
                            // reverse order.
                            pager.setPageTransformer(true, new FadePageTransformer());
                            pager.setCurrentItem(pos + 1);

                            // Clears the pressed look on the tapped answer, because this page
                            // stays alive beside the new current page.
                            v.setPressed(false);
                        }
                    }
                });

                return convertView;
            }
        }
    }

    /**
     * position is the page's offset from the current page in page widths: -1 is one page to the
     * left, 0 is centred, 1 is one page to the right.
     */
    public static class FadePageTransformer implements ViewPager.PageTransformer {
        public void transformPage(View view, float position) {
            // At one full page or more away a page is pushed out by its offset and fully hidden.
            if (position <= -1 || position >= 1) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(0);

            } else if (position == 0) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(1);
            } else {
                // In between, the translation cancels the pager's slide and the page fades with
                // distance; a page at 0.25 in a 400-pixel pager moves by -100 pixels and is drawn
                // at alpha 0.75.
                view.setTranslationX(view.getWidth() * -position);
                view.setAlpha(1 - Math.abs(position));
            }
        }
    }

    /**
     * On close, the same listener requests a new QuizInterstitial video so a later readiness check
     * can succeed.
     */
    public class VideoListener extends TMAdListener {
        @Override
        public void didLoad() {

        }

        @Override
        public void didClose() {
            Tapdaq.getInstance().loadVideo(Main2Activity.this,getResources().getString(R.string.QuizInterstitial),this);//video interstial
        }
    }

    /**
     * Only logs whether the banner loaded; click and refresh events do nothing.
     */
    public class BannerListener extends TMAdListener {
        @Override
        public void didLoad() {
            Log.d("myTag", "Banner is Ready To Go!!!!");
        }

        @Override
        public void didFailToLoad(TMAdError tmAdError) {
            Log.d("myTag", "Banner is Failed!!!!");
        }

        @Override
        public void didClick() {
        }

        @Override
        public void didRefresh() {
        }

        @Override
        public void didFailToRefresh(TMAdError tmAdError) {
        }
    }


}
