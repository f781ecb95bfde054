/*
 * Lets the user pick a navigation destination from saved search history or from place suggestions
 * fetched over HTTP, and hands it on by posting a DaohangEvent before finishing. An empty input
 * box shows history read from the "histiory" preferences. Typed text switches to search mode,
 * where request replaces the list with the names of the returned places. flag records which mode
 * the input is in, while listResults tells a response whether to only list places or to navigate
 * to the first one at once. Besides the back button, a result tap, a history tap and the search
 * button lead out, each hiding the keyboard before finish.
 */
package com.elmetix.wlb_car.ui.daohang;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okrx.RxAdapter;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.event.DaohangEvent;
import com.elmetix.wlb_car.moudle.BaiduResult;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DaoHangSeachActivity extends BaseRxDetailActivity implements View.OnClickListener {
    private EditText edit;
    private ImageView back;
    private ListView listView;
    /**
     * Opened once in InitView on the "histiory" file; initHistorydata_history reads through it,
     * while save and cleanHistory reopen the same file by name.
     */
    private SharedPreferences sp;
    private Button clear;
    // 定义一个存储字符串的集合
    private List<String> data_history = new ArrayList<>();
    /**
     * Rows shown in search mode; request and the suggestion listener clear and refill this same
     * list object rather than replacing it, so an adapter built on it sees every change.
     */
    private List<String> data_seach = new ArrayList<>();
    // 列表适配器
    private SuosouAdapter adapter;
    //百度搜索建议返回结果集合
    private List<SuggestionResult.SuggestionInfo> resl;
    //百度搜索建议对象
    private SuggestionSearch mSuggestionSearch;
    //添加搜索按钮
    private ImageView seachImg;
    //设置是否是点击输入找条目还是点击搜索查找信息
    private boolean flag = false;
    /**
     * Null until the first response with status "0"; each such response replaces the whole list.
     */
    private List<BaiduResult> baiduResults;
    /**
     * Base address of the place suggestion endpoint; request appends the encoded query, the
     * region, the output format and the key.
     */
    private static String baiduURL = "http://api.map.baidu.com/place/v2/suggestion";

    /**
     * Set just before each request: true when typing starts it, false when a history row does. It
     * is read only when a response arrives.
     */
    private boolean listResults = true;


    //通过设置监听器，监听建议查询结果
    OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
        // Builds one row per suggestion by joining city, district and key with no separator, then
        // binds a fresh adapter over data_seach; a null result or a null suggestion list leaves
        // the list as it was.
        public void onGetSuggestionResult(SuggestionResult res) {
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            resl = res.getAllSuggestions();
            data_seach.clear();
            for (int i = 0; i < resl.size(); i++) {
                data_seach.add(resl.get(i).city + resl.get(i).district + resl.get(i).key);
            }

            adapter = new SuosouAdapter(data_seach);
            listView.setAdapter(adapter);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suosou);
        // InitView must run first, because initHistorydata_history reads sp and toggles the clear
        // button, and both are set up there.
        InitView();
        initHistorydata_history();
        SDKInitializer.initialize(this.getApplicationContext());
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);

        // 为适配器对象赋值
        adapter = new SuosouAdapter(data_history);
        // 给listView的item设置监听事件
        listView.setAdapter(adapter);
        // One click handler serves both modes and tells them apart by flag and by which list the
        // current adapter wraps.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In search mode the position indexes both baiduResults and data_seach, so the two
                // lists must stay in the same order; request fills data_seach from baiduResults
                // one to one. Until a response lists them, the history rows are still shown.
                if (flag && adapter.data == data_seach) { //flag为选择是输入还是输入后搜索
                    // A null location means the place can't be navigated to, so only a toast is
                    // shown and the screen stays. Otherwise the displayed name, not the typed
                    // query, is what gets saved to history.
                    if (baiduResults.get(position).getLocation() != null) {
                        save(data_seach.get(position));
                        //不为null表示当前地址可导航
                        EventBus.getDefault().post(new DaohangEvent(baiduResults.get(position)));
                        /**隐藏软键盘**/
                        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
                        }
                        finish();
                    } else {
                        //为null表示当前地址不可导航
                        MyToast.toastShow("当前地址无法导航", DaoHangSeachActivity.this);


                    }
                } else {  //搜索历史
                    // Row 0 is the header or the lone placeholder, so positions map straight onto
                    // data_history and only those two rows are ignored. A tapped entry is queried
                    // again with listResults false, so its response navigates instead of listing.
                    // The entry is not saved again.
                    if (!data_history.get(position).equals("搜索历史") && !data_history.get(position).equals("没有搜索历史")) {
                        listResults = false;
                        request(data_history.get(position));
                    }
                }
            }
        });
        // 给EditText添加文本变化监听事件
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            //添加文本变化后的向服务器请求调用方法
            @Override
            public void afterTextChanged(Editable editable) {
                // Blank or whitespace-only text returns to history mode and re-reads the
                // preferences, so entries saved meanwhile appear. Any other text is sent untrimmed
                // to request on every edit.
                if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                    seachImg.setVisibility(View.GONE);
                    flag = false;
                    initHistorydata_history();
                    adapter = new SuosouAdapter(data_history);
                    listView.setAdapter(adapter);
                } else {
                    flag = true;
                    seachImg.setVisibility(View.VISIBLE);
                    // The clear button is hidden on entering search mode, and
                    // initHistorydata_history shows it again only when there is history.
                    clear.setVisibility(View.GONE);
                    listResults = true;
                    request(edit.getText().toString());
                }
            }
        });

    }

    public void InitView() {
        sp = getSharedPreferences("histiory", MODE_PRIVATE);
        clear = findViewById(R.id.suosou_clear);
        back = findViewById(R.id.suosou_imageview_back);
        // 初始化ListView，EditText
        listView = findViewById(R.id.suosou_listview);
        edit = findViewById(R.id.suosou_edit);
        seachImg = findViewById(R.id.suosou_seach);


        back.setOnClickListener(this);
        clear.setOnClickListener(this);
        seachImg.setOnClickListener(this);
    }

    /**
     * History is one comma-terminated string with the newest entry last, e.g. "a,b,c,". The
     * duplicate test matches a whole entry, "," + text + ",". Text containing a comma splits into
     * several entries when read back.
     */
    public void save(String text) {
        SharedPreferences histiory = getSharedPreferences("histiory", MODE_PRIVATE);
        String history_text = histiory.getString("history_text", "");
        // The new entry goes at the end, which is what makes the last entry the newest. Example:
        // with history "ab," and text "a", ",ab," does not contain ",a,", so the result is
        // "ab,a,". A repeated entry is not moved and keeps its old place in the order.
        StringBuilder builder = new StringBuilder(history_text).append(text + ",");
        //判断搜过的数据就不再存储了。
        if (!("," + history_text).contains("," + text + ",")) {
            SharedPreferences.Editor editor = histiory.edit();
            editor.putString("history_text", builder.toString());
            editor.commit();
        }
    }

    /**
     * editor.clear removes every key in the "histiory" file, not just history_text.
     * notifyDataSetChanged redraws the right rows only if the current adapter wraps data_history,
     * which holds because the clear button is hidden as soon as search mode starts.
     */
    public void cleanHistory() {
        SharedPreferences histiory = getSharedPreferences("histiory", MODE_PRIVATE);
        SharedPreferences.Editor editor = histiory.edit();
        editor.clear();//清除所有已保存的数据
        editor.commit();//然后将设置写入到histiory.xml中
        Toast.makeText(this, "清除成功", Toast.LENGTH_SHORT).show();
        initHistorydata_history();
        adapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds data_history in place from the stored string and sets the clear button to match,
     * with the header or placeholder always at index 0.
     */
    public void initHistorydata_history() {
        data_history.clear();
        String history_text = sp.getString("history_text", "");
        if (!TextUtils.isEmpty(history_text)) {
            // split drops trailing empty strings, so "a,b,c," gives three entries, and a string
            // made only of commas gives none and falls into the placeholder branch.
            String[] texts = history_text.split(",");
            if (texts.length <= 0) {
                data_history.add("没有搜索历史");
                clear.setVisibility(View.GONE);
            } else if (texts.length <= 10) {
                data_history.add("搜索历史");
                clear.setVisibility(View.VISIBLE);
                for (int i = texts.length - 1; i >= 0; i--) {
                    data_history.add(texts[i]);
                }
            } else {
                data_history.add("搜索历史");
                //集合中只显示最新输入的10条历史记录，但是相同的历史记录只保存一条信息
                clear.setVisibility(View.VISIBLE);
                // Walks back from the end so the newest entry comes first. With 12 entries,
                // texts[11] down to texts[2] are shown: the ten newest.
                for (int i = texts.length - 1; i >= texts.length - 10; i--) {
                    data_history.add(texts[i]);
                }
            }

        } else {
            data_history.add("没有搜索历史");
            clear.setVisibility(View.GONE);
        }
    }

    /**
     * The three checks are independent ifs keyed on view id. The back button leaves without
     * posting anything.
     */
    @Override
    public void onClick(View v) {
        //返回按钮的监听事件
        if (v.getId() == back.getId()) {
            /**隐藏软键盘**/
            InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
            }
            finish();
        }

        //清除按钮的监听事件
        if (v.getId() == clear.getId()) {
            cleanHistory();
        }

        //搜索按钮的监听事件
        if (v.getId() == seachImg.getId()) {
            //当点击搜索后，传递该输入的内容到后面的界面，还有保存搜索历史记录  ，只有当不为空的时候才能进行下一步的导航
            if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                // The raw text, not a matched place, is saved and posted, so the receiver gets a
                // plain string rather than a BaiduResult.
                save(edit.getText().toString());
                EventBus.getDefault().post(new DaohangEvent(edit.getText().toString()));
                /**隐藏软键盘**/
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
                }
                finish();
            } else {
                Toast.makeText(this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }


    // 自定义适配器继承于BaseAdapter
    class SuosouAdapter extends BaseAdapter {
        //存储数据的集合
        private List<String> data;

        public SuosouAdapter() {
        }

        /**
         * Keeps the list it is given rather than a copy, so later clear and add calls on that list
         * show up here. The item click handler compares this reference with data_seach.
         */
        public SuosouAdapter(List<String> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then recycled. The SuosouTag stored as the view's tag
            // caches the TextView, so findViewById runs only for newly inflated rows.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_suosou_listview, null);
                SuosouTag tag = new SuosouTag();
                tag.suosoutext = convertView.findViewById(R.id.sousuo_listview_text);
                convertView.setTag(tag);
            }
            SuosouTag tag = (SuosouTag) convertView.getTag();
            tag.suosoutext.setText(data.get(position));
            return convertView;
        }
    }

    class SuosouTag {
        public TextView suosoutext;
    }


    @Override
    protected void onDestroy() {
        //释放检索实例
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    /**
     * Queries the suggestion endpoint with the address URL-encoded and handles the reply on the
     * main thread. Only status "0" is acted on; any other status leaves the list and the screen as
     * they were. The reply's result array replaces baiduResults before listResults picks the
     * branch.
     */
    public void request(final String adress) {
        addSubscribe(
                OkGo.<String>get(baiduURL + "?query=" + Uri.encode(adress) + "&region=全国" + "&output=json&ak=YOUR_BAIDU_AK")

                        .getCall(StringConvert.create(), RxAdapter.create())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                JSONObject object = JSON.parseObject(s, JSONObject.class);
                                if (object.getString("status").equals("0")) {
                                    data_seach.clear();
                                    baiduResults = JSON.parseObject(object.getString("result"), new TypeReference<List<BaiduResult>>() {
                                    });
                                    // listResults is true while results are only being listed and
                                    // false after a history row was tapped.
                                    if (listResults) {
                                        if (baiduResults.size() > 0) {

                                            // Each pass appends one name and rebinds a fresh
                                            // adapter over data_seach. After the loop the list
                                            // shows every name, and row j matches baiduResults
                                            // index j.
                                            for (int j = 0; j < baiduResults.size(); j++) {
                                                data_seach.add(baiduResults.get(j).getName());
                                                adapter = new SuosouAdapter(data_seach);
                                                listView.setAdapter(adapter);
                                            }
                                        } else {
                                            // An empty result still rebinds, so the list shows no
                                            // rows rather than the previous ones, since data_seach
                                            // was cleared above.
                                            adapter = new SuosouAdapter(data_seach);
                                            listView.setAdapter(adapter);
                                        }
                                    } else {
                                        // A tapped history entry leads straight to the first
                                        // returned place. With no places, the stored text itself
                                        // is posted, in the same form the search button uses.
                                        if (baiduResults.size() > 0) {
                                            //只显示正确搜索地址中第一个定位，其他的过滤掉。该地址可确定为正确地址
                                            EventBus.getDefault().post(new DaohangEvent(baiduResults.get(0)));
                                            /**隐藏软键盘**/
                                            InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imm.isActive()) {
                                                imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
                                            }
                                            finish();
                                        } else {
                                            EventBus.getDefault().post(new DaohangEvent(adress));
                                            /**隐藏软键盘**/
                                            InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            if (imm.isActive()) {
                                                imm.hideSoftInputFromWindow(edit.getApplicationWindowToken(), 0);
                                            }
                                            finish();
                                        }
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Network and parse errors are shown; the list keeps its previous
                                // contents.
                                throwable.printStackTrace();
                                MyToast.toastShow(throwable, DaoHangSeachActivity.this);
                            }
                        })

        );
    }

}
