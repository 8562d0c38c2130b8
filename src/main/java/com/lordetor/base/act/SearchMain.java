/*
 * Keeps a most-recent-first list of search terms, stored by Java serialization in
 * "searcharray.txt" under a cache folder on external storage, and opens ChealMain for a chosen
 * term. onCreate loads the list once. The keyboard search action, the search_ok button and a tap
 * on a history row each move the term to the front, rewrite the whole file, clear the input and
 * start ChealMain with "videoName" and "Name" extras. onResume rebuilds the list adapter from the
 * in-memory list, so changes appear when the user comes back. The clear row deletes the file and
 * empties the list.
 */
package com.lordetor.base.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.lordetor.base.R;
import com.lordetor.base.adapter.SearchNetAdapter;
import com.lordetor.base.netstate.TMNetWorkUtil.netType;
import com.lordetor.base.util.Common;
import com.lordetor.base.util.TMSwipeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SearchMain extends TMSwipeActivity implements OnClickListener {
	LinearLayout search_ok, searchmain_btn_back;
	EditText searcj_top_tdittext;
	String searchText;// 搜索输入内容
	/**
	 * Starts empty, so a missing or unreadable history file simply leaves no history.
	 */
	List<String> searchHistory = new ArrayList<String>();
	ListView SearchlishiList;
	private SearchNetAdapter adapter;
	RelativeLayout clean_searchlishi;
	String content_list;
	/**
	 * Ends with "/", so file names are appended directly to it.
	 */
	String cachePath;
	File historyFile;
	BufferedInputStream inStream = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_main);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		initViews();
		// The folder is created if missing so that the later writes have a parent directory.
		cachePath = Environment.getExternalStorageDirectory() + "/LordeTor/cache/";
		File searchfiles = new File(cachePath);
		if (!searchfiles.exists()) {
			searchfiles.mkdirs();
		}
		historyFile = new File(cachePath + "searcharray.txt");
		if (historyFile.exists()) {
			try {
				inStream = new BufferedInputStream(new FileInputStream(cachePath
						+ "searcharray.txt"));
				// Only ArrayList and String class names are accepted during deserialization; any
				// other class in the stream throws InvalidClassException, which the catch below
				// absorbs.
				ObjectInputStream objStream = new ObjectInputStream(inStream) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc)
							throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!ArrayList.class.getName().equals(name)
								&& !String.class.getName().equals(name)) {
							throw new InvalidClassException(name,
									"Unexpected class in search history");
						}
						return super.resolveClass(desc);
					}
				};
				// 从文件中读取对象了
				searchHistory = (List<String>) objStream.readObject();
				// The clear row starts INVISIBLE and is shown only when the loaded list has
				// entries.
				if (searchHistory.size() > 0) {
					clean_searchlishi.setVisibility(View.VISIBLE);
				}
				objStream.close();
			} catch (Exception e) {
				// Any read failure, such as a rejected class or a corrupt file, is printed, and
				// searchHistory keeps its empty initial list because the assignment never happens.
				e.printStackTrace();
			}
		}
		searcj_top_tdittext.setFocusable(true);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		searcj_top_tdittext.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled, but true is returned for every action, so the
				// editor's default handling is always consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!Common.isFastDoubleClick()) {
						searchText = searcj_top_tdittext.getText().toString().trim();
						// Empty trimmed text only shows a toast; nothing is saved or opened.
						if (searchText.equals("") || searchText == null) {
							Common.showShortToast("还没有输入搜索内容", SearchMain.this);
						} else {
							// The list is updated by moving to the front. For example, history
							// [a,b,c] and term "b": indexOf gives 1, "b" is removed and reinserted
							// at 0, giving [b,a,c]. For a new term on a 10-entry list, index 9
							// (the oldest) is dropped first, so the size stays at 10.
							if (searchHistory.size() >= 10) {
								int num = searchHistory.indexOf(searchText);
								if (num != -1) {
									searchHistory.remove(num % 10);
									searchHistory.add(0, searchText);
								} else {
									searchHistory.remove(9);
									searchHistory.add(0, searchText);
								}
							} else {
								int num = searchHistory.indexOf(searchText);
								if (num != -1) {
									searchHistory.remove(num % 10);
									searchHistory.add(0, searchText);
								} else {
									searchHistory.add(0, searchText);
								}
							}
							// The whole list is rewritten on every search; an IOException is
							// ignored, so the search still opens even if saving fails.
							try {
								// 保存对象了
								BufferedOutputStream outStream = new BufferedOutputStream(
										new FileOutputStream(cachePath
												+ "searcharray.txt"));
								ObjectOutputStream objStream = new ObjectOutputStream(
										outStream);
								objStream.writeObject(searchHistory);
								objStream.flush();
								objStream.close();
							} catch (IOException e) {
							}
							Bundle bundle = new Bundle();
							bundle.putString("videoName", searchText);
							bundle.putString("Name", "含有“" + searchText + "”的视频");
							// The input is cleared before the result screen is started, so
							// returning shows an empty box.
							searchText = "";
							searcj_top_tdittext.setText(searchText);
							// This uses the base class's startActivity overload, which takes the
							// target class and the extras bundle.
							startActivity(ChealMain.class, bundle);
						}
					}
				}
				return true;
			}
		});
		SearchlishiList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row position is used directly as an index into searchHistory, the list the
				// adapter was built from.
				searchText = searchHistory.get(position);
				if (searchText.equals("") || searchText == null) {
				} else {
					// A tapped entry always comes from the list, so indexOf finds it and it is
					// simply moved to the front without changing the size.
					if (searchHistory.size() >= 10) {
						int num = searchHistory.indexOf(searchText);
						if (num != -1) {
							searchHistory.remove(num % 10);
							searchHistory.add(0, searchText);
						} else {
							searchHistory.remove(9);
							searchHistory.add(0, searchText);
						}
					} else {
						int num = searchHistory.indexOf(searchText);
						if (num != -1) {
							searchHistory.remove(num % 10);
							searchHistory.add(0, searchText);
						} else {
							searchHistory.add(0, searchText);
						}
					}
					// The same persistence step as for the keyboard search: full rewrite, with
					// errors ignored.
					try {
						// 保存对象了
						BufferedOutputStream outStream = new BufferedOutputStream(
								new FileOutputStream(cachePath
										+ "searcharray.txt"));
						ObjectOutputStream objStream = new ObjectOutputStream(
								outStream);
						objStream.writeObject(searchHistory);
						objStream.flush();
						objStream.close();
					} catch (IOException e) {

					}
					Bundle bundle = new Bundle();
					bundle.putString("videoName", searchText);
					bundle.putString("Name", "含有“" + searchText + "”的视频");
					searchText = "";
					searcj_top_tdittext.setText(searchText);
					startActivity(ChealMain.class, bundle);
				}

			}
		});
		searcj_top_tdittext.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (searcj_top_tdittext.getText().toString().trim().equals("")) {

				}
			}
		});
	}

	public Activity getActivity() {
		return this;
	}

	@Override
	protected void initViews() {
		search_ok = (LinearLayout) findViewById(R.id.search_ok);
		search_ok.setOnClickListener(this);
		SearchlishiList = (ListView) findViewById(R.id.search_history_list);
		clean_searchlishi = (RelativeLayout) findViewById(R.id.clean_search_file);
		// Hidden until onCreate or onResume finds that the history has entries.
		clean_searchlishi.setVisibility(View.INVISIBLE);
		clean_searchlishi.setOnClickListener(this);
		searchmain_btn_back = (LinearLayout) findViewById(R.id.searchmain_btn_back);
		searchmain_btn_back.setOnClickListener(this);
		searcj_top_tdittext = (EditText) findViewById(R.id.searcj_top_tdittext);
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.searchmain_btn_back:
			finish();
			break;
		case R.id.search_ok:
			if (!Common.isFastDoubleClick()) {
				searchText = searcj_top_tdittext.getText().toString().trim();
				if (searchText.equals("") || searchText == null) {
					Common.showShortToast("还没有输入搜索内容", this);
				} else {
					// The same move-to-front update as the keyboard path, with the list capped at
					// ten when a new term is added.
					if (searchHistory.size() >= 10) {
						int num = searchHistory.indexOf(searchText);
						if (num != -1) {
							searchHistory.remove(num % 10);
							searchHistory.add(0, searchText);
						} else {
							searchHistory.remove(9);
							searchHistory.add(0, searchText);
						}
					} else {
						int num = searchHistory.indexOf(searchText);
						if (num != -1) {
							searchHistory.remove(num % 10);
							searchHistory.add(0, searchText);
						} else {
							searchHistory.add(0, searchText);
						}
					}
					// The file is overwritten so that the next onCreate reloads this exact order.
					try {
						// 保存对象了
						BufferedOutputStream outStream = new BufferedOutputStream(
								new FileOutputStream(cachePath
										+ "searcharray.txt"));
						ObjectOutputStream objStream = new ObjectOutputStream(
								outStream);
						objStream.writeObject(searchHistory);
						objStream.flush();
						objStream.close();
					} catch (IOException e) {

					}
					Bundle bundle = new Bundle();
					bundle.putString("videoName", searchText);
					bundle.putString("Name", "含有“" + searchText + "”的视频");
					searchText = "";
					searcj_top_tdittext.setText(searchText);
					startActivity(ChealMain.class, bundle);
				}
			}
			break;
		case R.id.clean_search_file:
			// Clearing acts only when the file exists: it deletes the file, empties the list,
			// binds a fresh adapter and hides the row. If saving had failed earlier, the in-memory
			// entries stay and this tap does nothing.
			if (historyFile.exists()) {
				historyFile.delete();
				searchHistory.clear();
				adapter = new SearchNetAdapter(getApplicationContext(),
						searchHistory);
				SearchlishiList.setAdapter(adapter);
				clean_searchlishi.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onConnect(netType type) {
		super.onConnect(type);
		// Both network callbacks keep the base behaviour and add a short status toast.
		Common.showShortToast("网络已连接", this);
	}

	@Override
	public void onDisConnect() {
		super.onDisConnect();
		Common.showShortToast("网络未连接", this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new adapter is created on every resume, so the list reflects any changes made before
		// leaving the screen.
		adapter = new SearchNetAdapter(getApplicationContext(), searchHistory);
		SearchlishiList.setAdapter(adapter);
		// The clear row's visibility is set again here to match the current list size.
		if (searchHistory.size() > 0) {
			clean_searchlishi.setVisibility(View.VISIBLE);
		} else {
			clean_searchlishi.setVisibility(View.INVISIBLE);
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void openNewActivity() {

	}

	@Override
	public void openDownActivity() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
