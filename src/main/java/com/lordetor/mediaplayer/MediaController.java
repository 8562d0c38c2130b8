/*
 * Draws and drives the on-screen controls of a video player that also shows danmaku comments: a
 * full-screen PopupWindow whose content is this FrameLayout, with top and bottom panels, a seek
 * bar, volume and brightness bars, a lock, a quality picker and buttons for danmaku settings and
 * login. Playback goes through the MediaPlayerControl interface, while the danmaku view, buffering
 * state and stream data come from static fields of VideoActivity and Common. Timed work runs as
 * numbered messages on a ControllerHandler: show() queues hiding plus clock and progress
 * refreshes, and showMessage() queues clearing of the hint text. Click, seek, gesture and dialog
 * listeners are separate classes built with this controller, and they reach its private state
 * through the static accessor pairs. The constructor runs first, then setMediaPlayer() must come
 * before show(), key handling or play toggling, and setAnchorView() puts the popup on screen.
 */
package com.lordetor.mediaplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lordetor.base.R;
import com.lordetor.base.adapter.FastListAdapter;
import com.lordetor.base.util.Common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.DanmakuFactory;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.SendCommentClickListener;
import unnamed.DanmakuScrollTypeListener;
import unnamed.DanmakuBottomTypeListener;
import unnamed.ColorPickerClickListener;
import unnamed.GuestSmallTextClickListener;
import unnamed.PanelClickListener;
import unnamed.GuestLargeTextClickListener;
import unnamed.GuestScrollTypeClickListener;
import unnamed.GuestTopTypeClickListener;
import unnamed.GuestBottomTypeClickListener;
import unnamed.PopupDismissListener;
import unnamed.PopupTouchInterceptor;
import unnamed.ColorPanelClickListener;
import unnamed.WhiteColorClickListener;
import unnamed.BlackColorClickListener;
import unnamed.RedColorClickListener;
import unnamed.OrangeColorClickListener;
import unnamed.YellowColorClickListener;
import unnamed.GreenColorClickListener;
import unnamed.BlueColorClickListener;
import unnamed.PurpleColorClickListener;
import unnamed.GrayColorClickListener;
import unnamed.CloseDialogClickListener;
import unnamed.LockClickListener;
import unnamed.GestureTouchListener;
import unnamed.DanmakuDialogClickListener;
import unnamed.ShowLoginDialogClickListener;
import unnamed.DanmakuToggleClickListener;
import unnamed.HideGuideClickListener;
import unnamed.TwoQualityCheckListener;
import unnamed.QualityToggleClickListener;
import unnamed.QualityCheckListener;
import unnamed.ShowPopupRunnable;
import unnamed.InputAppendClickListener;
import unnamed.PlayPauseClickListener;
import unnamed.EmojiTextWatcher;
import unnamed.ShowDialogClickListener;
import unnamed.ShowKeyboardTask;
import unnamed.SmallTextSizeClickListener;
import unnamed.LargeTextSizeClickListener;
import unnamed.DanmakuTopTypeListener;
import unnamed.LoginSubmitClickListener;
import unnamed.DialogRegClickListener;
import unnamed.CycleVideoModeClickListener;
import unnamed.HideControllerRunnable;
import unnamed.RegisterClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.PopupItemClickListener;
import unnamed.ProgressSeekBarListener;
import unnamed.DialogKeyListener;
import unnamed.AnimationEndListener;
import unnamed.SystemUiVisibilityListener;
import unnamed.ControllerHandler;

/**
 * Holds one controller's view and dialog state. The Activity and the clock view are static, so
 * every static method works on whatever the newest constructed controller stored there.
 */
public class MediaController extends FrameLayout {
    /**
     * Static and overwritten by each constructor call; setBrightness, setButtonBrightness and
     * getActivity all read it, so with two controllers alive they act on the newest one's
     * Activity.
     */
    private static Activity activity;// 上下文对象
    private MediaPlayerControl mediaPlayer;// Media播放器

    private PopupWindow controlPopup;// 显示面板

    /**
     * Guards show() and hide() so animations and refresh messages start only on a real change of
     * state; set true at the end of show() and false at the end of hide().
     */
    private boolean controlsShowing;// 面板显示状态

    /**
     * Set true by the constructor and not cleared anywhere in this class.
     */
    public static boolean isActivity = false;

    /**
     * setLocked reads this before overwriting it, so the old value decides whether a lock or
     * unlock message is shown.
     */
    private boolean locked = false; // 是否锁屏
    private boolean allowHide = true; // 是否允许隐藏面板

    /**
     * While true, updateProgress leaves the seek bar and time labels alone so the thumb is not
     * moved under the user's finger; changed through setSeeking.
     */
    private boolean seeking; // 跟踪显示进度条
    private boolean trackingTouch; // 是否触摸事件

    /**
     * Starts at the same 0.01 floor that setBrightness clamps to.
     */
    private float startBrightness = 0.01f; // 亮度
    private int volumeLevel = 0;// 音量

    /**
     * Starts at -1; this class only stores and returns it through setSeekTarget and getSeekTarget.
     */
    private long seekTarget = -1;// 映射视屏播放秒数
    private int seekSeconds;// 手势快进或快退的秒数
    private int maxVolume;// 音量最大值
    /**
     * Milliseconds, derived as Common.video_time (seconds) times 1000 in updateProgress and
     * initDuration; a 95 s stream gives 95000.
     */
    private long videoDuration;// 视屏长度


    private AudioManager audioManager;
    /**
     * Static flag set true once the constructor has prepared the danmaku view; not reset in this
     * class.
     */
    public static boolean isTanmuStart = false;

    private CommonGestures gestures;// 手势动画
    /**
     * Handed to CommonGestures together with an enabled flag; setLocked registers it again with
     * !locked, so gestures are off while the screen is locked.
     */
    private CommonGestures.TouchListener touchListener = new GestureTouchListener(this);;
    private Handler handler;// 接收消息控制总面板

    /**
     * Static so getClockView needs no instance; each initViews call replaces it with the latest
     * layout's clock view.
     */
    private static TextView clockView;// 显示时间
    private TextView currentTimeView, durationView;// 当前时间，长度时间
    private ProgressBar volumeProgress, brightnessProgress;// 音量进度条，亮度进度条
    private SeekBar seekBar;// 进度条
    private TextView messageView;
    private TextView fileNameView, infoView, downloadRateView, batteryView;// 文件名，视频信息，下载速度，显示电量
    private View anchorView;

    /**
     * Stepped through 0, 1, 2, 3 and back to 0 by cycleVideoMode, which passes each value to
     * MediaPlayerControl.toggleVideoMode.
     */
    private int videoMode;

    private View rootView;
    private View topPanel, topBar, bottomPanel;// 顶部面板，顶部条，底部面板
    private ImageView playButton, danmakuButton;// 播放按钮，弹幕设置按钮
    private ImageView lockIcon;// 锁屏按钮
    private ImageView registerButton;// 注册按钮
    private ImageView tanmuSwitch;// 弹幕开关
    private ImageButton guideButton;// 首次进入显示引导
    private Button qualityButton;
    private RelativeLayout controlPanel;// 控制面板

    private LinearLayout loadingLayout;// 缓冲提示面板

    /**
     * Starts true; the first ACTION_MOVE in onTouchEvent clears it, and from then on each
     * ACTION_UP reschedules message 3 three seconds out.
     */
    private boolean hideOnTouchUp = true;

    private Animation hideTopAnim, hideBottomAnim;// 隐藏动画
    private Animation showTopAnim, showBottomAnim;// 显示动画

    private int colorIndex = 0;// 弹幕颜色。

    /**
     * Counts back-key presses for the controller's whole life, as nothing in this class resets it:
     * the second and later presses release the popup, and each press passes the running count to
     * MediaPlayerControl.stop.
     */
    private int backPressCount = 0;// 返回键操作值
    /**
     * Null until showTanmuDialog builds a new right-to-left scrolling item on each opening; shared
     * with listeners through getCurrentDanmaku and setCurrentDanmaku.
     */
    private BaseDanmaku currentDanmaku = null;
    public View viewDialog;
    /**
     * Reset to 0 whenever the danmaku, login or register dialog opens; for a logged-in user
     * showTanmuDialog then loads the saved size, where 25 and 40 are the two sizes it recognises.
     */
    public float textSize = 0.0F;
    public int tanmuType = 0;
    /**
     * Holds the saved colour as a decimal string key; showTanmuDialog matches it against fixed
     * strings to pick a button background and colorValue.
     */
    public String tanmuColor = "";
    private LinearLayout qualityLayout;
    private RadioGroup qualityGroup;
    /**
     * Filled by initViews with two or three labels depending on the stream's q_size; stays empty
     * when q_size is 1, unknown or missing.
     */
    private List<String> qualityNames = new ArrayList<String>();// 清晰度


    /**
     * ARGB colour of the chosen danmaku text; white on the first-run path of the constructor,
     * otherwise 0 until showTanmuDialog maps the saved colour string for a logged-in user.
     */
    public int colorValue = 0;
    private Dialog tanmuDialog;
    private Dialog loginDialog;
    private Dialog registerDialog;
    private PopupWindow tanmuPopup;// 弹幕设置Popup

    private EditText loginAccount;
    private EditText loginPassword;
    /**
     * Login and registration inputs and server replies below are stored and read through the
     * static accessor pairs rather than set by this class's own code.
     */
    private String replyText = "";
    private String userName = "";
    private String password = "";

    private String passwordMd5 = null;
    private JSONArray loginData;
    private JSONArray registerData;
    private String regPhone = "";
    private String regNick = "";

    private SharedPreferences userPrefs;
    private String regPass = "";
    private String regPassRepeat = "";
    private String registerReply = "";

    private PlayPauseClickListener playPauseClickListener = new PlayPauseClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekBarListener(this);// 进度条拖动


    public boolean isTanMufailed = true;
    private SharedPreferences tanmuPrefs;

    private PanelClickListener panelClickListener = new PanelClickListener(this);// 控制面板阻止传递事件。

    /**
     * Opened in initViews; the label under video_quality is shown on the quality button, falling
     * back to Common.quality_video when nothing is saved.
     */
    private SharedPreferences qualityPrefs = null;
    private LockClickListener lockClickListener = new LockClickListener(this);
    /**
     * Screen density from Common.getDensity, exposed to other classes through getTextScale.
     */
    private float textScale = 0;

    /**
     * Starts true; only setShowHint and isShowHint touch it.
     */
    private boolean showHint = true;

    private SharedPreferences firstPrefs = null;
    /**
     * Taken from the video_first prefs in initViews, where true makes the guide overlay visible.
     */
    private boolean isFirstOpen = false;
    /**
     * Null until set through setInputManager; loadDialogLogin and loadDialogReg each use their own
     * local InputMethodManager instead of this field.
     */
    private InputMethodManager imm = null;

    private int lineBreakIndex = 0;

    private String textBeforeChange;// 输入框改动前的文字
    private boolean restoringText;// 正在把输入框恢复成改动前的文字
    private Dialog listDialog;

    /**
     * Rebuilt on every showQuickPhraseDialog call and null before the first one; getEmojiData
     * hands the current list out.
     */
    private List<String> emojiData;
    private EditText tanmuInput;
    private ListView emojiList;


    @SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setWindowLayoutType() {
        // Runs only on API 14 and later; on older devices the popup keeps its default window type
        // and the anchor flags are untouched.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                // Lays the anchor out as if the navigation bar were hidden. Needs anchorView, so
                // this method must run after setAnchorView assigns it.
                anchorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

                // PopupWindow.setWindowLayoutType is looked up by reflection and invoked on the
                // control popup with the attached-dialog type; any failure, such as the method
                // being missing or inaccessible, is swallowed and the popup keeps its default
                // type, while the anchor flag set above stays.
                Method method = PopupWindow.class.getMethod("setWindowLayoutType", new Class[] { int.class });
                method.invoke(controlPopup, WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Set only on the login dialog; the register dialog has no key listener.
     */
    private DialogInterface.OnKeyListener keyListener = new DialogKeyListener(this);

    
 

    // (1)控制面板初始化
    public MediaController(Context context) {
        // Order matters below: the popup, handler and gestures must exist before the layout is
        // inflated and initViews runs, and rootView must be set before setSystemUiVisible uses it.
        super(context);
        new CycleVideoModeClickListener(this);

        // The cast means the controller must be built with an Activity; any other Context throws
        // ClassCastException. It also overwrites the static activity shared by every instance.
        activity = (Activity) context;// 获取上下文
        controlPopup = new PopupWindow(activity);// 创建
        controlPopup.setFocusable(true);// 获取焦点
        controlPopup.setBackgroundDrawable(null);// 背景为空
        controlPopup.setOutsideTouchable(true);// 获取点击之外的区域滑动事件

        // The handler must exist before anything posts messages, such as setLocked calling
        // showMessage from the two-argument constructor.
        handler = new ControllerHandler(this);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);// 获取音频信息
        // Read once here; setVolume both clamps to this maximum and divides by it to get the shown
        // percentage.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // 初始化手势动画
        gestures = new CommonGestures(activity);
        // Gestures start enabled; setLocked later re-registers the listener with !locked.
        gestures.setTouchListener(touchListener, true);

        // 初始化动画
        hideBottomAnim = AnimationUtils.loadAnimation(activity, R.anim.player_bottom_out);
        hideTopAnim = AnimationUtils.loadAnimation(activity, R.anim.player_top_out);
        showBottomAnim = AnimationUtils.loadAnimation(activity, R.anim.player_bottom_in);
        showTopAnim = AnimationUtils.loadAnimation(activity, R.anim.player_top_in);

        // Only the bottom hide animation gets an AnimationEndListener; the top one and both show
        // animations run without listeners.
        hideBottomAnim.setAnimationListener(new AnimationEndListener(this));

        removeAllViews();

        // 显示控制面板
        rootView = ((LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.player_media_controller, this);
        // Inflating with this as the root attaches the layout to this FrameLayout and returns
        // this, so rootView is the controller itself and the popup's content is this view.
        controlPopup.setContentView(rootView);
        controlPopup.setWidth(LayoutParams.FILL_PARENT);
        controlPopup.setHeight(LayoutParams.FILL_PARENT);

        // Must follow the inflate, because it looks up every child view by id.
        initViews(rootView);

        // Starts with the status and navigation bars visible; rootView must already be assigned.
        setSystemUiVisible(true);

        isActivity = true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // The system-UI visibility listener is only registered on API 11 and later.
            rootView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        }

     
        // (1-0).获取尺寸比例
        textScale = Common.getDensity( activity);


        // (1-1).获取用户信息
        userPrefs = activity.getSharedPreferences("user_applition", Context.MODE_PRIVATE);

        // The existence of this prefs file marks whether defaults were ever written. Defaults are
        // size 25, type 1 and color "16777215", which showTanmuDialog matches to white. When the file
        // exists, tanmuPrefs stays null until showTanmuDialog for a logged-in user or setTanmuPrefs
        // assigns it.
        String tanmubuttonPath = "data/data/com.lordetor.base/shared_prefs/tanmubutton_applition.xml";// 首次打开程序，默认保存弹幕抉择默认参数

        if (!Common.fileIsExistsCommon(tanmubuttonPath)) {
            tanmuPrefs = activity.getSharedPreferences("tanmubutton_applition", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = tanmuPrefs.edit();
            editor.putFloat("uTextSize", 25.0f);// 默认字体大小
            editor.putInt("uTanMuType", BaseDanmaku.TYPE_SCROLL_RL);// 默认字体类型
            editor.putString("uColor", "16777215");// 默认白色

            // Only set on this first-run path; otherwise colorValue keeps the field default 0
            // until showTanmuDialog reads the saved color.
            colorValue = Color.WHITE;// 默认颜色

            // commit writes synchronously, so the next controller built finds the file and skips
            // this default-writing block.
            editor.commit();
        }

        // Both the danmaku view and the parser are static VideoActivity fields and must be set
        // before this controller is constructed.
        if (VideoActivity.mDanmakuView != null && VideoActivity.mParser != null) {
            VideoActivity.mDanmakuView.prepare(VideoActivity.mParser);// 初始化
            isTanmuStart = true;
            if (VideoActivity.isQualityChange) {// 重置清晰度时记录时间
                // After a quality change the danmaku timeline jumps to the saved position, so
                // comments line up with the restarted video.
                VideoActivity.mDanmakuView.seekTo(VideoActivity.qualityPosition);
            }
            isTanMufailed = false;
        } else {
            // On failure the user sees a toast and a finish broadcast is sent, yet the constructor
            // still completes, so callers get a controller whose isTanMufailed stays true.
            Toast.makeText(activity, "弹幕加载出错，请重新打开视频", 200).show();
            isTanMufailed = true;
            activity.sendBroadcast(new Intent().setAction("com.liumang.action_finish"));
        }
    }

    /**
     * These static accessor pairs let the listener, handler and task classes, which are built with
     * this controller, read and change its private fields.
     */
    public static MediaPlayerControl getMediaPlayer(MediaController controller) {
        return controller.mediaPlayer;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static PopupWindow getControlPopup(MediaController controller) {
        return controller.controlPopup;
    }

    public static View getAnchorView(MediaController controller) {
        return controller.anchorView;
    }

    public static long getVideoDuration(MediaController controller) {
        return controller.videoDuration;
    }

    public static boolean isControlsShowing(MediaController controller) {
        return controller.controlsShowing;
    }

    public static boolean isLocked(MediaController controller) {
        return controller.locked;
    }

    public static void setSeeking(MediaController controller, boolean s) {
        controller.seeking = s;
    }

    public static boolean isSeeking(MediaController controller) {
        return controller.seeking;
    }

    public static boolean isAllowHide(MediaController controller) {
        return controller.allowHide;
    }

    public static ImageView getRegisterButton(MediaController controller) {
        return controller.registerButton;
    }

    public static ImageView getTanmuSwitch(MediaController controller) {
        return controller.tanmuSwitch;
    }

    public static ImageButton getGuideButton(MediaController controller) {
        return controller.guideButton;
    }

    public static View getTopBar(MediaController controller) {
        return controller.topBar;
    }

    public static void setSeekTarget(MediaController controller, long t) {
        controller.seekTarget = t;
    }

    public static long getSeekTarget(MediaController controller) {
        return controller.seekTarget;
    }

    public static void setSeekSeconds(MediaController controller, int s) {
        controller.seekSeconds = s;
    }

    public static int getSeekSeconds(MediaController controller) {
        return controller.seekSeconds;
    }

    public static void setTrackingTouch(MediaController controller, boolean t) {
        controller.trackingTouch = t;
    }

    public static boolean isTrackingTouch(MediaController controller) {
        return controller.trackingTouch;
    }

    public static TextView getInfoView(MediaController controller) {
        return controller.infoView;
    }

    public static TextView getClockView() {
        return clockView;
    }

    public static Button getQualityButton(MediaController controller) {
        return controller.qualityButton;
    }

    public static TextView getMessageView(MediaController controller) {
        return controller.messageView;
    }

    public static AudioManager getAudioManager(MediaController controller) {
        return controller.audioManager;
    }

    public static int getMaxVolume(MediaController controller) {
        return controller.maxVolume;
    }

    public static void setStartBrightness(MediaController controller, float b) {
        controller.startBrightness = b;
    }

    public static float getStartBrightness(MediaController controller) {
        return controller.startBrightness;
    }

    public static void setVolumeLevel(MediaController controller, int v) {
        controller.volumeLevel = v;
    }

    public static int getVolumeLevel(MediaController controller) {
        return controller.volumeLevel;
    }

    public static Handler getHandler(MediaController controller) {
        return controller.handler;
    }

    public static void setVideoMode(MediaController controller, int mode) {
        mode = 1;
        controller.videoMode = mode;
    }

    public static int getVideoMode(MediaController controller) {
        return controller.videoMode;
    }

    public static void setColorIndex(MediaController controller, int index) {
        controller.colorIndex = index;
    }

    public static int getColorIndex(MediaController controller) {
        return controller.colorIndex;
    }

    public static List<String> getQualityNames(MediaController controller) {
        return controller.qualityNames;
    }

    public static LinearLayout getQualityLayout(MediaController controller) {
        return controller.qualityLayout;
    }

    public static Dialog getTanmuDialog(MediaController controller) {
        return controller.tanmuDialog;
    }

    public static Dialog getRegisterDialog(MediaController controller) {
        return controller.registerDialog;
    }

    public static Dialog getLoginDialog(MediaController controller) {
        return controller.loginDialog;
    }

    public static BaseDanmaku getCurrentDanmaku(MediaController controller) {
        return controller.currentDanmaku;
    }

    public static void setCurrentDanmaku(MediaController controller, BaseDanmaku cd) {
        controller.currentDanmaku = cd;
    }

    public static PopupWindow getTanmuPopup(MediaController controller) {
        return controller.tanmuPopup;
    }

    public static String getReplyText(MediaController controller) {
        return controller.replyText;
    }

    public static void setReplyText(MediaController controller, String replyText) {
        controller.replyText = replyText;
    }

    public static String getUserName(MediaController controller) {
        return controller.userName;
    }

    public static void setUserName(MediaController controller, String userName) {
        controller.userName = userName;
    }

    public static String getPassword(MediaController controller) {
        return controller.password;
    }

    public static void setPassword(MediaController controller, String password) {
        controller.password = password;
    }

    public static JSONArray getLoginData(MediaController controller) {
        return controller.loginData;
    }

    public static void setLoginData(MediaController controller, JSONArray loginData) {
        controller.loginData = loginData;
    }

    public static JSONArray getRegisterData(MediaController controller) {
        return controller.registerData;
    }

    public static void setRegisterData(MediaController controller, JSONArray registerData) {
        controller.registerData = registerData;
    }

    public static String getPasswordMd5(MediaController controller) {
        return controller.passwordMd5;
    }

    public static void setPasswordMd5(MediaController controller, String vi) {
        controller.passwordMd5 = vi;
    }

    public static String getRegPhone(MediaController controller) {
        return controller.regPhone;
    }

    public static void setRegPhone(MediaController controller, String ql) {
        controller.regPhone = ql;
    }

    public static String getRegNick(MediaController controller) {
        return controller.regNick;
    }

    public static void setRegNick(MediaController controller, String vu) {
        controller.regNick = vu;
    }

    public static String getRegPass(MediaController controller) {
        return controller.regPass;
    }

    public static void setRegPass(MediaController controller, String s) {
        controller.regPass = s;
    }

    public static String getRegPassRepeat(MediaController controller) {
        return controller.regPassRepeat;
    }

    public static void setRegPassRepeat(MediaController controller, String t) {
        controller.regPassRepeat = t;
    }

    public static String getRegisterReply(MediaController controller) {
        return controller.registerReply;
    }

    public static void setRegisterReply(MediaController controller, String n) {
        controller.registerReply = n;
    }

    public static EditText getLoginAccount(MediaController controller) {
        return controller.loginAccount;
    }

    public static EditText getLoginPassword(MediaController controller) {
        return controller.loginPassword;
    }

    public static SharedPreferences getTanmuPrefs(MediaController controller) {
        return controller.tanmuPrefs;
    }

    public static SharedPreferences getUserPrefs(MediaController controller) {
        return controller.userPrefs;
    }

    public static void setTanmuPrefs(MediaController controller, SharedPreferences t) {
        controller.tanmuPrefs = t;
    }

    public static SharedPreferences getQualityPrefs(MediaController controller) {
        return controller.qualityPrefs;
    }

    public static float getTextScale(MediaController controller) {
        return controller.textScale;
    }

    public static LinearLayout getLoadingLayout(MediaController controller) {
        return controller.loadingLayout;
    }

    public static void setShowHint(MediaController controller, boolean s) {
        controller.showHint = s;
    }

    public static boolean isShowHint(MediaController controller) {
        return controller.showHint;
    }

    public static InputMethodManager getInputManager(MediaController controller) {
        return controller.imm;
    }

    public static void setInputManager(MediaController controller, InputMethodManager i) {
        controller.imm = i;
    }

    public static int getLineBreakIndex(MediaController controller) {
        return controller.lineBreakIndex;
    }

    public static void setLineBreakIndex(MediaController controller, int v) {
        controller.lineBreakIndex = v;
    }
    
    public static String getTextBeforeChange(MediaController controller) {
        return controller.textBeforeChange;
    }

    public static void setTextBeforeChange(MediaController controller, String textBeforeChange) {
        controller.textBeforeChange = textBeforeChange;
    }

    public static boolean isRestoringText(MediaController controller) {
        return controller.restoringText;
    }

    public static void setRestoringText(MediaController controller, boolean restoringText) {
        controller.restoringText = restoringText;
    }


    public static Dialog getListDialog(MediaController controller) {
        return controller.listDialog;
    }

    public static List getEmojiData(MediaController controller) {
        return controller.emojiData;
    }

    public static EditText getTanmuInput(MediaController controller) {
        return controller.tanmuInput;
    }

    /**
     * locked is assigned before setLocked runs, so old and new values match and no lock or unlock
     * message appears during construction; only icons, controls and gestures are updated. For
     * example, passing true disables the seek bar silently.
     */
    public MediaController(Context context, boolean lock) {
        this(context);
        locked = lock;
        setLocked(locked);
    }



    /**
     * @desc 初始化控制面板
     */
    private void initViews(View rootView) {
        topPanel = rootView.findViewById(R.id.player_top_panel);
        topBar = rootView.findViewById(R.id.player_top_bar);
        bottomPanel = rootView.findViewById(R.id.player_bottom_panel);
        currentTimeView = (TextView) rootView.findViewById(R.id.current_time);// 当前时间
        durationView = (TextView) rootView.findViewById(R.id.duration);// 总长度
        fileNameView = (TextView) rootView.findViewById(R.id.filename);// 视屏标题
        infoView = (TextView) rootView.findViewById(R.id.info);// 视频信息
        downloadRateView = (TextView) rootView.findViewById(R.id.download_rate);// 下载速度
        // Replaces the static clock view, so getClockView returns this newest controller's view.
        clockView = (TextView) rootView.findViewById(R.id.clock);// 系统时间
        batteryView = (TextView) rootView.findViewById(R.id.battery);

        lockIcon = (ImageView) rootView.findViewById(R.id.player_lock);
        lockIcon.setOnClickListener(lockClickListener);
        danmakuButton = (ImageView) rootView.findViewById(R.id.player_back);// 弹幕设置键
        danmakuButton.setOnClickListener(new DanmakuDialogClickListener(this));

        playButton = (ImageView) rootView.findViewById(R.id.player_pause);// 播放按钮
        playButton.setOnClickListener(playPauseClickListener);

        // 控制面板初始
        registerButton = (ImageView) rootView.findViewById(R.id.player_register);
        // Logged-in users never see the register button, but it still receives its click listener
        // in either case.
        if (Common.isLogin) {
            registerButton.setVisibility(INVISIBLE);
        }
        registerButton.setOnClickListener(new ShowLoginDialogClickListener(this));
        tanmuSwitch = (ImageView) rootView.findViewById(R.id.player_open_danmaku);
        // 弹幕开关
        tanmuSwitch.setOnClickListener(new DanmakuToggleClickListener(this));

        controlPanel = (RelativeLayout) rootView.findViewById(R.id.controll_panel);
        controlPanel.setOnClickListener(panelClickListener);// 阻止控制面板事件传递

        guideButton = (ImageButton) rootView.findViewById(R.id.player_mask_guide);

        // 首次进入，显示引导
        firstPrefs = activity.getSharedPreferences("video_first", Context.MODE_PRIVATE);
        // The flag is written false straight away, so the guide shows on one construction only,
        // whether or not the user dismisses it.
        isFirstOpen = firstPrefs.getBoolean("first", true);
        if (isFirstOpen) {
            guideButton.setVisibility(VISIBLE);
            SharedPreferences.Editor editor = firstPrefs.edit();
            editor.putBoolean("first", false);
            editor.commit();
        }
        guideButton.setOnClickListener(new HideGuideClickListener(this));

        seekBar = (SeekBar) rootView.findViewById(R.id.player_seekbar);// 进度条，暂停拖动已播放的视屏
        seekBar.setOnSeekBarChangeListener(seekListener);// 设置进度变化时候监听事件
        // The bar runs 0..1000 (per mille); updateProgress's position/video_time and percent*10
        // both produce values on this scale.
        seekBar.setMax(1000);

        messageView = (TextView) rootView.findViewById(R.id.player_message);// 托拽进度是的提示信息，秒

        qualityButton = (Button) rootView.findViewById(R.id.player_ql);// 清晰度按钮
        qualityPrefs = activity.getSharedPreferences("quality_setting", Context.MODE_PRIVATE);
        String qualitySelect = qualityPrefs.getString("video_quality", Common.quality_video);
        qualityButton.setText(qualitySelect);

        qualityLayout = (LinearLayout) rootView.findViewById(R.id.quality_layout);
        qualityGroup = (RadioGroup) rootView.findViewById(R.id.quality_group);
        // Only the first JSON object's q_size decides the quality UI; with no stream data, or any
        // q_size other than 1, 2 or 3, the quality button gets no click listener.
        if (Common.common_getVideoUrl != null && Common.common_getVideoUrl.length() > 0) {
            try {
                // One quality: the picker is hidden and the button shows no text.
                if (Common.common_getVideoUrl.getJSONObject(0).getString("q_size").equals("1")) {
                    qualityLayout.setVisibility(View.INVISIBLE);
                    qualityButton.setText("");
                } else if (Common.common_getVideoUrl.getJSONObject(0).getString("q_size").equals("2")) {
                    // Two qualities: child 1 of the group is marked selected and child 2 is
                    // hidden, with a two-option change listener.
                    qualityNames.add("标清");
                    qualityNames.add("高清");
                    qualityButton.setOnClickListener(new QualityToggleClickListener(this));
                    qualityGroup.getChildAt(1).setSelected(true);
                    qualityGroup.getChildAt(2).setVisibility(View.GONE);

                    qualityGroup.setOnCheckedChangeListener(new TwoQualityCheckListener( this));
                } else if (Common.common_getVideoUrl.getJSONObject(0).getString("q_size").equals("3")) {
                    // Three qualities: child 2 is made visible as well, and the three-option
                    // change listener is used.
                    qualityNames.add("标清");
                    qualityNames.add("高清");
                    qualityNames.add("超清");
                    qualityGroup.getChildAt(1).setSelected(true);
                    qualityGroup.getChildAt(2).setVisibility(VISIBLE);

                    qualityButton.setOnClickListener(new QualityToggleClickListener(this));
                    qualityGroup.setOnCheckedChangeListener(new QualityCheckListener(this));
                }

            } catch (JSONException e) {
                // A malformed JSON entry is only logged; whatever was set before the exception
                // stays, so the quality UI may be partly set up.
                e.printStackTrace();
            }
        }

        findViewById(R.id.quality_layout2);
        findViewById(R.id.relativeLayout_brightness);

        // These lookups run on this controller, which is the inflated root, so they find the same
        // views rootView.findViewById would.
        loadingLayout = (LinearLayout) findViewById(R.id.player_loading);// 透明板
        volumeProgress = (ProgressBar) findViewById(R.id.volume_progress);// 音量
        brightnessProgress = (ProgressBar) findViewById(R.id.brightness_progress);// 亮度
    }



    public void setAnchorView(View view) {
        anchorView = view;// 获取Layout
        int[] i = new int[2];
        // Screen coordinates of the anchor; one at (0,48) sized 1080x1872 gives
        // Rect(0,48,1080,1920).
        anchorView.getLocationOnScreen(i);
        Rect anchorRect = new Rect(i[0], i[1], i[0] + anchorView.getWidth(), i[1] + anchorView.getHeight());
        setWindowLayoutType();// 控制面板层次，比背景高一层次
        // The rectangle is captured now, but showing is posted to the anchor's UI thread queue and
        // runs after the current work there finishes.
        anchorView.post(new ShowPopupRunnable(this, anchorRect));
    }

    /**
     * Once the popup is null later calls do nothing, and getControlPopup then returns null.
     */
    public void release() {
        if (controlPopup != null) {
            controlPopup.dismiss();
            controlPopup = null;
        }
    }



    public static void showMessageFrom(MediaController mediaController, String text, long delay) {
        mediaController.showMessage(text, delay);

    }

    private void showMessage(String text, long delay) {
        messageView.setText(text);
        messageView.setVisibility(VISIBLE);
        // 消息5：清除提示信息
        handler.removeMessages(5);
        // The pending clear is dropped first so each new text gets its full delay; a 1500 ms
        // volume message followed one second later by another stays up 1500 ms from the second
        // call.
        handler.sendEmptyMessageDelayed(5, delay);
    }

    public void setFileName(String name) {
        fileNameView.setText(name);
    }

    public void setDownloadRate(String rate) {
        // Hidden until the first rate arrives; each call makes it visible again.
        downloadRateView.setVisibility(VISIBLE);
        downloadRateView.setText(rate);
    }

    public void setBatteryLevel(String level) {
        // Hidden until the first level arrives; each call makes it visible again.
        batteryView.setVisibility(VISIBLE);
        batteryView.setText(level);
    }


    /**
     * Must be called before show(), key handling or play toggling, which all use mediaPlayer
     * without a null check; the icon is refreshed at once, so the player passed in must not be
     * null.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayIcon();
    }

    public void show() {
        // Default auto-hide after three seconds.
        show(3000);//3秒后隐藏
    }

    public void show(int timeout) {
        // A timeout of 0 schedules no hide, so the panels stay until hide() is called; otherwise
        // any pending hide is replaced, so each call restarts the countdown.
        if (timeout != 0) {
            // 消息1：隐藏面板
            handler.removeMessages(1);
            handler.sendMessageDelayed(handler.obtainMessage(1), timeout);//发送执行
        }
        // Only the change from hidden to shown runs the animations and starts the refresh
        // messages; a call while already showing just resets the hide timer.
        if (!controlsShowing) {
            setButtonBrightness(true);
            // Drops any pending message 3 (system-UI update) before showing the system bars.
            handler.removeMessages(3);
            setSystemUiVisible(true);
            // Puts focus on the play button while the panels show.
            playButton.requestFocus();
            // 显示控制面板和顶部条
            topPanel.startAnimation(showTopAnim);
            bottomPanel.startAnimation(showBottomAnim);
            topBar.setVisibility(VISIBLE);

            updatePlayIcon();
            // 消息4：刷新时间，消息2：刷新进度
            handler.sendEmptyMessage(4);
            handler.sendEmptyMessage(2);

            controlsShowing = true;
        }
    }

    public void hide() {
        if (controlsShowing) {
            try {
                // Stops the clock and progress refresh messages that show() started.
                handler.removeMessages(4);
                handler.removeMessages(2);

                // 隐藏控制面板和顶部条
                topPanel.startAnimation(hideTopAnim);
                bottomPanel.startAnimation(hideBottomAnim);

                // An open quality picker closes with the panels, and the loading layout is made
                // visible in its place.
                if (qualityLayout.getVisibility() == View.VISIBLE) {
                    qualityLayout.setVisibility(View.INVISIBLE);
                    loadingLayout.setVisibility(VISIBLE);
                }

            } catch (IllegalArgumentException ex) {

            }
            // Cleared even when an animation call threw IllegalArgumentException, which is
            // swallowed above.
            controlsShowing = false;
        }
    }

    public static void cycleVideoMode(MediaController mediaController, boolean hint, boolean save) {
        // Steps 0→1→2→3→0; mode 3 wraps to 0 before toggleVideoMode(0) is called. The hint and
        // save arguments are not read, and mediaPlayer must be set.
        if (mediaController.videoMode < 3) {
            mediaController.videoMode++;
        } else {
            mediaController.videoMode = 0;
        }
        mediaController.mediaPlayer.toggleVideoMode(mediaController.videoMode);
    }

    public static void toggleLock(MediaController mediaController, boolean lock) {
        mediaController.setLocked(lock);
    }

    /**
     * @param lock
     * @desc 设置锁屏图标
     */
    private void setLocked(boolean lock) {
        // Locking hides the play, quality, danmaku switch and control-panel views and disables the
        // seek bar; the register button is touched only for logged-out users, since initViews
        // already hid it for logged-in ones.
        if (lock) {
            lockIcon.setBackgroundResource(R.drawable.player_ic_lock_open);
            seekBar.setEnabled(false);
            playButton.setVisibility(View.INVISIBLE);
            qualityButton.setVisibility(View.INVISIBLE);
            controlPanel.setVisibility(View.INVISIBLE);
            if (!Common.isLogin) {
                registerButton.setVisibility(View.INVISIBLE);
            }
            tanmuSwitch.setVisibility(View.INVISIBLE);
            controlPanel.setVisibility(View.INVISIBLE);
            // Locking closes an open quality picker; on unlock its visibility is left as it was.
            if (qualityLayout.getVisibility() == VISIBLE) {
                qualityLayout.setVisibility(View.INVISIBLE);
            }
            // 实现锁定、解锁切换
            if (locked != lock) {
                showMessage(activity.getString(R.string.screen_locked), 1000);
            }
        } else {
            lockIcon.setBackgroundResource(R.drawable.player_ic_lock_close);
            seekBar.setEnabled(true);
            playButton.setVisibility(View.VISIBLE);
            qualityButton.setVisibility(View.VISIBLE);
            controlPanel.setVisibility(View.VISIBLE);
            if (!Common.isLogin) {
                registerButton.setVisibility(View.VISIBLE);
            }
            tanmuSwitch.setVisibility(View.VISIBLE);
            controlPanel.setVisibility(View.VISIBLE);
            if (qualityLayout.getVisibility() == VISIBLE) {
                qualityLayout.setVisibility(View.VISIBLE);
            }
            // 实现锁定、解锁切换
            if (locked != lock) {
                showMessage(activity.getString(R.string.screen_unlocked), 1000);
            }
        }
        locked = lock;
        // Gestures are enabled only while unlocked.
        gestures.setTouchListener(touchListener, !locked);// 手势取消
    }

    public boolean isLocked() {
        return locked;
    }

    public static String getCurrentTime() {
        // Hours and minutes on a 24-hour clock in the device's default time zone, such as 21:05.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(new Date());
    }

    /**
     * Returns 0 and leaves the views untouched when there is no player, or while the user is
     * dragging (seeking), so the thumb is not pulled away mid-drag. The duration comes from
     * Common.video_time (the stream's secTime, in seconds), not mediaPlayer.getDuration().
     */
    public static long updateProgress(MediaController mediaController) {
        long position = 0;
        if (mediaController.mediaPlayer != null && !mediaController.seeking) {
            position = mediaController.mediaPlayer.getCurrentPosition();

            // 如果进度条大于0，视频时间返回大于0时，则显示进度条
            if (Common.video_time > 0) {
                // position is milliseconds and video_time is seconds, so the quotient is per mille
                // of playback: 60000 ms into a 120 s video gives 500, half of the seek bar's 1000.
                long pos = position / Common.video_time;
                mediaController.seekBar.setProgress((int) pos);
            }
            int percent = mediaController.mediaPlayer.getBufferPercentage();
            // Multiplying by 10 maps the 0..100 buffer percentage onto the 0..1000 bar, so 37%
            // becomes 370.
            mediaController.seekBar.setSecondaryProgress(percent * 10);// 缓冲进度条0-100
            long video_time = Common.video_time * 1000L;// 获取播放视频长度
            // Refreshed on each call, so a change to Common.video_time reaches the duration label
            // on the next refresh.
            mediaController.videoDuration = video_time;

            String currentPosition = formatTime(position);// 获取播放位置
            String formatDuration = formatTime(mediaController.videoDuration);// 获取播放长度

            mediaController.currentTimeView.setText(currentPosition);
            mediaController.durationView.setText(formatDuration);
        }
        // Callers get 0 both when nothing was read and when playback is really at the start.
        return position;
    }

    public void initDuration() {
        // Only fills the duration when a player is set and no positive value is stored yet; later
        // calls keep the first value.
        if (mediaPlayer != null && videoDuration <= 0) {
            videoDuration = Common.video_time * 1000L;
        }
    }

    public static String formatDuration(MediaController mediaController, long duration) {
        return formatTime(duration);
    }

    private static String formatTime(long timeMs) {
        // Truncates to whole seconds and drops the hours field when it is zero: 125000 ms gives
        // 02:05 and 3725000 ms gives 01:02:05.
        int totalSeconds = (int) (timeMs / 1000);// 总秒数
        int seconds = totalSeconds % 60;// 秒(拖动的秒)
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        String timeString = "00:00";
        if (hours > 0) {
            timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            timeString = String.format("%02d:%02d", minutes, seconds);
        }
        return timeString;
    }

    /**
     * Touches are ignored entirely while VideoActivity.isBuffering is set. The gesture detector gets
     * first claim, and only unconsumed events reach the system-UI timing below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!VideoActivity.isBuffering) {
            // A gesture the detector consumes ends handling here, so it never reaches the
            // system-UI timing or the default touch handling.
            if (gestures.onTouchEvent(event)) {
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // After the first move, each lift replaces any pending message 3 with one
                    // three seconds out.
                    if (!hideOnTouchUp) {
                        // 消息3：更新系统UI
                        handler.removeMessages(3);
                        handler.sendEmptyMessageDelayed(3, 3000);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The first move schedules message 3 after only 100 ms and switches to the
                    // lift-driven timing above.
                    if (hideOnTouchUp) {
                        handler.removeMessages(3);
                        handler.sendEmptyMessageDelayed(3, 100);
                        hideOnTouchUp = false;
                    }
                    break;
            }
        }
        // Reached for unconsumed events and for every event while buffering, so the view's default
        // touch handling still runs.
        return super.onTouchEvent(event);
    }

    /**
     * @param volume
     * @desc 设置音量
     */
    public static void setVolumeFor(MediaController mediaController, int volume) {
        mediaController.setVolume(volume);
    }

    private void setVolume(int volume) {
        // Clamps to 0..maxVolume, sets the music stream with no flags so no system volume panel
        // appears, then shows an integer percentage: volume 7 of a maximum 15 gives 700/15 = 46%.
        if (volume > maxVolume) {
            volume = maxVolume;
        } else if (volume < 0) {
            volume = 0;
        }

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        int percentage = (volume * 100) / maxVolume;
        volumeProgress.setProgress(percentage);
        // At 0 the message shows just the label with no number.
        if (percentage <= 0) {
            showMessage("音量", 1500);
        } else {
            showMessage("音量" + String.valueOf(percentage) + "%", 1500);
        }
    }

    /**
     * @param brightness
     * @desc 设置亮度
     */
    public static void setBrightness(MediaController mediaController, float brightness) {
        // Writes the window's own brightness override, clamped to 0.01..1.0, so it affects this
        // Activity's window only; the static activity means it is the newest controller's window.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = brightness;
        if (layoutParams.screenBrightness > 1.0f) {
            layoutParams.screenBrightness = 1.0f;
        } else if (layoutParams.screenBrightness < 0.01f) {
            layoutParams.screenBrightness = 0.01f;
        }
        activity.getWindow().setAttributes(layoutParams);
        // Rescales 0.01..1.0 onto 0..100: 0.01 gives 0, 1.0 gives 100 and 0.505 gives about 50, as
        // the int cast truncates.
        int percentage = (int) ((layoutParams.screenBrightness - 0.01f) / 0.99f * 100);
        mediaController.brightnessProgress.setProgress(percentage);
        mediaController.showMessage("亮度" + String.valueOf(percentage) + "%", 1500);
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Any trackball movement shows the panels for three seconds; returning false leaves the
        // event unconsumed.
        show(3000);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only key-down events are handled here; key-up and other actions go straight to default
        // dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // Reads the current stream volume on each press and steps by one, so changes
                    // made elsewhere are picked up; message 6 is re-armed 500 ms out, so it fires
                    // only once presses stop.
                    volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    int direction = (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? 1 : -1;
                    setVolume(volumeLevel + direction);
                    // 消息6：音量调节结束
                    handler.removeMessages(6);
                    handler.sendEmptyMessageDelayed(6, 500);
                    break;
                case KeyEvent.KEYCODE_VOLUME_MUTE:
                    return super.dispatchKeyEvent(event);
                default:
                    // While locked, any key except back just shows the panels and is consumed;
                    // back still reaches the stop logic below.
                    if (isLocked() && keyCode != KeyEvent.KEYCODE_BACK) {
                        show();
                    } else {
                        // Play/pause keys act only on the first down event, so holding the key
                        // does not toggle repeatedly.
                        if (event.getRepeatCount() == 0
                                && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
                            togglePlayback();
                            show(3000);
                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                            // Stop only pauses, and only while playing; the danmaku view is paused
                            // too when it exists and is prepared.
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                if (VideoActivity.mDanmakuView != null) {
                                    if (VideoActivity.mDanmakuView.isPrepared()) {
                                        VideoActivity.mDanmakuView.pause();
                                    }
                                }
                                updatePlayIcon();
                            }
                        } else {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                // The first back press passes 1 to stop; the second and later
                                // presses release the popup first and then pass 2, 3 and so on.
                                backPressCount++;
                                if (backPressCount > 1) {
                                    release();
                                }
                                mediaPlayer.stop(backPressCount);
                            } else {
                                // Other keys show the panels again and continue to default
                                // dispatch, so focus movement and other handling still happen.
                                show(3000);
                                return super.dispatchKeyEvent(event);
                            }
                        }
                    }
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
        // Volume, play/pause, stop, back and locked presses end here as consumed.
        return true;
    }

    public static void showSystemUi(MediaController controller, boolean hint) {
        controller.setSystemUiVisible(true);
    }

    /**
     * @param visibility
     * @desc 显示系统默认控制UI
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setSystemUiVisible(boolean visibility) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // true clears all flags so status and navigation bars show; false dims the bars and
            // hides navigation. Nothing happens below API 11.
            int flag = 0;
            if (!visibility) {
                flag = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            rootView.setSystemUiVisibility(flag);
        }
    }

    public static void resetBrightnessButton(MediaController controller, boolean hint) {
        setButtonBrightness(false);
    }

    /**
     * @param light
     * @desc 设置按键高亮
     */
    private static void setButtonBrightness(boolean light) {
        // Uses the static activity, so it acts on the newest controller's window.
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // OVERRIDE_NONE (-1, follow the system) when light, OVERRIDE_OFF (0) otherwise.
        float systemBrightness = light ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
        try {
            // The buttonBrightness field is set by reflection and any failure is swallowed, but
            // the attributes are still written back to the window below.
            Field field = layoutParams.getClass().getField("buttonBrightness");
            field.set(layoutParams, systemBrightness);
        } catch (Exception e) {

        }
        window.setAttributes(layoutParams);
    }

    public static void refreshPlayIcon(MediaController mediaController) {
        mediaController.updatePlayIcon();
    }

    private void updatePlayIcon() {
        // The icon shows what a tap will do: pause while playing, play while paused. mediaPlayer
        // must be set.
        if (mediaPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.player_button_pause);
        } else {
            playButton.setImageResource(R.drawable.player_button_play);
        }
    }

    public static void onPlayPauseClick(MediaController mediaController) {
        mediaController.togglePlayback();
    }

    /**
     * @desc 点击播放按钮事件
     */
    private void togglePlayback() {

        // Player and danmaku view change together: pausing the player pauses the comments and
        // starting it resumes them, but only when the danmaku view exists and is prepared.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();// 播放器暂停播放

            // 弹幕池存在，正在播放
            if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
                if (VideoActivity.mDanmakuView.isPrepared()) {
                    VideoActivity.mDanmakuView.pause();
                }
            }
        } else {

            mediaPlayer.start();// 播放器继续播放

            // 弹幕池存在，正在播放
            if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
                if (VideoActivity.mDanmakuView.isPrepared()) {
                    VideoActivity.mDanmakuView.resume();
                }
            }
        }
        updatePlayIcon();
    }





    public void showTanmuDialog() { // 进入弹幕设置
        // 判断弹幕是否存在，是否正在播放
        if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {
            textSize = 0;
            tanmuDialog = new Dialog(activity, R.style.dialog);
            viewDialog = LayoutInflater.from(activity).inflate(R.layout.player_tanmu_setting, null);
            viewDialog.setBackgroundColor(0x7F000000);// 加阴影
            tanmuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Display d = activity.getWindowManager().getDefaultDisplay();
            d.getWidth();
            tanmuDialog.setCanceledOnTouchOutside(false);// 点击外部不可不见
            Window dialogWindow = tanmuDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            dialogWindow.setGravity(Gravity.TOP);

            // Moves the top-gravity dialog window 50 px down.
            lp.y = 50;
            dialogWindow.setAttributes(lp);
            tanmuDialog.getWindow().setContentView(viewDialog);
            tanmuDialog.show();

            View panel = activity.getLayoutInflater().inflate(R.layout.player_tanmu_setting_panel, null);
            activity.getLayoutInflater().inflate(R.layout.player_tanmu_popup, null);

            d.getHeight();
            d.getWidth();

            // The colour panel popup is not focusable; with a non-null background and outside
            // touches enabled, touching outside it dismisses it and triggers the dismiss listener
            // set below.
            tanmuPopup = new PopupWindow(panel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, false);

            tanmuPopup.setBackgroundDrawable(new BitmapDrawable());
            tanmuPopup.setOutsideTouchable(true);

            ImageButton btnEmoji = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_emoji);
            ImageButton btnClose = (ImageButton) tanmuDialog.findViewById(R.id.player_tanmu_close);
            Button btnQuickPhrase = (Button) tanmuDialog.findViewById(R.id.tanmu_little_xuanze);
            Button btnNewline = (Button) tanmuDialog.findViewById(R.id.tanmu_send_content);
            tanmuInput = (EditText) tanmuDialog.findViewById(R.id.tanmu_input);
            ImageButton btnSend = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_send);
            ImageButton btnSmall = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_text_small);
            ImageButton btnBig = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_text_big);
            ImageButton btnMove = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_choice_type_move);
            ImageButton btnTop = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_choice_type_top);
            ImageButton btnBelow = (ImageButton) tanmuDialog.findViewById(R.id.tanmu_choice_type_below);

            // 防止虚拟软键盘被弹出菜单遮住
            tanmuInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);// 在pad上必须加这个
            tanmuInput.setFocusable(true);
            tanmuInput.requestFocusFromTouch();
            tanmuInput.requestFocus();// 获取焦点 光标出现

            btnNewline.setOnClickListener(new InputAppendClickListener(this));
            tanmuInput.addTextChangedListener(new EmojiTextWatcher(this));
            btnQuickPhrase.setOnClickListener(new ShowDialogClickListener(this));

            // A new Timer is created on each opening, and its background thread runs the keyboard
            // task 300 ms later, after the dialog is on screen.
            new Timer().schedule(new ShowKeyboardTask(this), 300);

            // Only logged-in users get their saved settings and the colour button; guests see
            // fixed button backgrounds and get separate guest listeners.
            if (Common.isLogin) {
                tanmuPrefs = activity.getSharedPreferences("tanmubutton_applition", Context.MODE_PRIVATE);
                textSize = tanmuPrefs.getFloat("uTextSize", 25.0f);// 读取大小
                tanmuType = tanmuPrefs.getInt("uTanMuType", BaseDanmaku.TYPE_SCROLL_RL);// 读取类型
                tanmuColor = tanmuPrefs.getString("uColor", "16777215");// 读取颜色
                // Reset to white first, so a saved colour string matching none of the cases below
                // leaves white.
                colorValue = Color.WHITE;// 默认颜色
                // 初始化弹幕类型
                if (tanmuType == BaseDanmaku.TYPE_SCROLL_RL) {
                    btnMove.setBackgroundResource(R.drawable.danmaku_choice_move_press);
                    btnTop.setBackgroundResource(R.drawable.danmaku_choice_top_press);
                    btnBelow.setBackgroundResource(R.drawable.danmaku_choice_below_normal);
                } else if (tanmuType == BaseDanmaku.TYPE_FIX_BOTTOM) {
                    btnMove.setBackgroundResource(R.drawable.danmaku_choice_move_press);
                    btnTop.setBackgroundResource(R.drawable.danmaku_choice_top_normal);
                    btnBelow.setBackgroundResource(R.drawable.danmaku_choice_below_press);
                } else if (tanmuType == BaseDanmaku.TYPE_FIX_TOP) {
                    btnMove.setBackgroundResource(R.drawable.danmaku_choice_move_normal);
                    btnTop.setBackgroundResource(R.drawable.danmaku_choice_top_normal);
                    btnBelow.setBackgroundResource(R.drawable.danmaku_choice_below_normal);
                }
                // 初始化字体大小
                if (textSize == 25.0f) {
                    btnSmall.setBackgroundResource(R.drawable.danmaku_small_press);
                    btnBig.setBackgroundResource(R.drawable.danmaku_big_normal);
                } else if (textSize == 40.0f) {
                    btnSmall.setBackgroundResource(R.drawable.danmaku_small_normal);
                    btnBig.setBackgroundResource(R.drawable.danmaku_big_press);
                }
                // 初始化字体颜色
                if (tanmuColor.equals("16711680")) {
                    colorValue = Color.RED;
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_red);
                } else if (tanmuColor.equals("16777215")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_default);
                    colorValue = Color.WHITE;
                } else if (tanmuColor.equals("0")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_black);
                    colorValue = Color.BLACK;
                } else if (tanmuColor.equals("16744192")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_orange);
                    colorValue = Color.rgb(255, 127, 36);
                } else if (tanmuColor.equals("16776960")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_yellow);
                    colorValue = Color.YELLOW;
                } else if (tanmuColor.equals("65280")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_green);
                    colorValue = Color.GREEN;
                } else if (tanmuColor.equals("255")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_blue);
                    colorValue = Color.BLUE;
                } else if (tanmuColor.equals("10040013")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_purple);
                    colorValue = Color.rgb(104, 34, 109);
                } else if (tanmuColor.equals("629145")) {
                    btnEmoji.setBackgroundResource(R.drawable.danmaku_font_gray);
                    colorValue = Color.rgb(153, 153, 153);
                }

                // 字体
                btnSmall.setOnClickListener(new SmallTextSizeClickListener(this, btnSmall, btnBig));// 点击小字体
                btnBig.setOnClickListener(new LargeTextSizeClickListener(this, btnSmall, btnBig));// 点击大字体
                // 弹幕类型
                btnMove.setOnClickListener(new DanmakuScrollTypeListener(this, btnTop, btnMove, btnBelow));// 滚动类型
                btnTop.setOnClickListener(new DanmakuTopTypeListener(this, btnTop, btnMove, btnBelow));
                btnBelow.setOnClickListener(new DanmakuBottomTypeListener(this, btnTop, btnMove, btnBelow));

                // 颜色面板
                btnEmoji.setOnClickListener(new ColorPickerClickListener(this, btnSmall));
            } else {
                btnEmoji.setVisibility(View.GONE);// 隐藏按钮
                btnSmall.setBackgroundResource(R.drawable.danmaku_small_normal);
                btnBig.setBackgroundResource(R.drawable.danmaku_big_normal);
                btnMove.setBackgroundResource(R.drawable.danmaku_choice_move_press);
                btnTop.setBackgroundResource(R.drawable.danmaku_choice_top_normal);
                btnBelow.setBackgroundResource(R.drawable.tanmu_top_in);

                // 字体
                btnSmall.setOnClickListener(new GuestSmallTextClickListener(this));// 点击小字体
                btnBig.setOnClickListener(new GuestLargeTextClickListener(this));// 点击大字体
                // 弹幕类型
                btnMove.setOnClickListener(new GuestScrollTypeClickListener(this));// 滚动类型
                btnTop.setOnClickListener(new GuestTopTypeClickListener(this));
                btnBelow.setOnClickListener(new GuestBottomTypeClickListener(this));
            }

            tanmuPopup.setOnDismissListener(new PopupDismissListener( this));
            tanmuPopup.setTouchInterceptor(new PopupTouchInterceptor(this));

            if (VideoActivity.mDanmakuView != null && VideoActivity.mDanmakuView.isPrepared()) {

                // A fresh danmaku object is made on every opening, always of the scrolling type
                // whatever type was saved.
                currentDanmaku = DanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);

                if (VideoActivity.mDanmakuView != null) {
                    VideoActivity.mDanmakuView.isPrepared();
                }

                // userId is set only when Common.uId is non-empty; Integer.parseInt throws
                // NumberFormatException if it is not a plain integer.
                if (!Common.uId.equals("")) {
                    currentDanmaku.userId = Integer.parseInt(Common.uId);
                }

                panel.setOnClickListener(new ColorPanelClickListener(this));

                Button color1 = (Button) panel.findViewById(R.id.color_1);
                Button color2 = (Button) panel.findViewById(R.id.color_2);
                Button color3 = (Button) panel.findViewById(R.id.color_3);
                Button color4 = (Button) panel.findViewById(R.id.color_4);
                Button color5 = (Button) panel.findViewById(R.id.color_5);
                Button color6 = (Button) panel.findViewById(R.id.color_6);
                Button color7 = (Button) panel.findViewById(R.id.color_7);
                Button color8 = (Button) panel.findViewById(R.id.color_8);
                Button color9 = (Button) panel.findViewById(R.id.color_9);

                // Each of the nine panel buttons gets its own colour listener, and every listener
                // is given btnEmoji.
                color1.setOnClickListener(new WhiteColorClickListener( this, btnEmoji));
                color2.setOnClickListener(new BlackColorClickListener( this, btnEmoji));
                color3.setOnClickListener(new RedColorClickListener( this, btnEmoji));
                color4.setOnClickListener(new OrangeColorClickListener( this, btnEmoji));
                color5.setOnClickListener(new YellowColorClickListener( this, btnEmoji));
                color6.setOnClickListener(new GreenColorClickListener( this, btnEmoji));
                color7.setOnClickListener(new BlueColorClickListener( this, btnEmoji));
                color8.setOnClickListener(new PurpleColorClickListener( this, btnEmoji));
                color9.setOnClickListener(new GrayColorClickListener( this, btnEmoji));

                btnClose.setOnClickListener(new CloseDialogClickListener( this));

                btnSend.setOnClickListener(new SendCommentClickListener( this));

            }
        }

    }





    public void loadDialogLogin() {
        // Cleared here as in the other dialog openers.
        textSize = 0;
        loginDialog = new Dialog(activity, R.style.dialog);
        viewDialog = LayoutInflater.from(activity).inflate(R.layout.player_login, null);
        loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 返回键关闭对话框
        loginDialog.setOnKeyListener(keyListener);
        loginDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = loginDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.TOP);
        lp.y = 50;
        dialogWindow.setAttributes(lp);
        loginDialog.getWindow().setContentView(viewDialog);
        loginDialog.show();
        // Requests the soft keyboard three ways: visible state on the activity window,
        // showSoftInput on the dialog view, then a toggle.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(viewDialog, 0);// 强制弹出
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 加上这句，文本输入框才不会被阻挡
        loginDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Kept in fields and exposed through getLoginAccount and getLoginPassword.
        loginAccount = (EditText) loginDialog.findViewById(R.id.lr_login_edit_user_account);
        loginPassword = (EditText) loginDialog.findViewById(R.id.lr_login_edit_user_password);
        Button loginButton = (Button) loginDialog.findViewById(R.id.lr_login_btn_login);
        // This local Button shadows the registerButton field; the panel's ImageView held in the
        // field is not changed here.
        Button registerButton = (Button) loginDialog.findViewById(R.id.lr_login_btn_register);

        loginButton.setOnClickListener(new LoginSubmitClickListener(this));

        registerButton.setOnClickListener(new DialogRegClickListener(this));
        // A new Handler on the calling thread's looper runs HideControllerRunnable 500 ms later.
        new Handler().postDelayed(new HideControllerRunnable(this), 500);// 延迟执行
    }

    public void loadDialogReg() {
        textSize = 0;
        registerDialog = new Dialog(activity, R.style.dialog);
        viewDialog = LayoutInflater.from(activity).inflate(R.layout.player_register, null);
        registerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the login dialog, touching outside does not close it, and no key listener is
        // attached.
        registerDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = registerDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.TOP);
        lp.y = 50;// 高度
        dialogWindow.setAttributes(lp);
        registerDialog.getWindow().setContentView(viewDialog);
        registerDialog.show();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(viewDialog, 0);// 强制弹出
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

        registerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        EditText regAccount = (EditText) registerDialog.findViewById(R.id.lr_reg_edit_user_account);
        EditText regPassword = (EditText) registerDialog.findViewById(R.id.lr_reg_edit_user_password);
        EditText regPassword2 = (EditText) registerDialog.findViewById(R.id.lr_reg_edit_user_password2);
        EditText regName = (EditText) registerDialog.findViewById(R.id.lr_reg_edit_user_name);
        Button regButton = (Button) registerDialog.findViewById(R.id.lr_login_btn_register);
        Button regCancel = (Button) registerDialog.findViewById(R.id.lr_reg_btn_cancel);

        // The four EditTexts go to RegisterClickListener directly instead of being kept in fields.
        regButton.setOnClickListener(new RegisterClickListener(this, regAccount, regPassword, regPassword2, regName));

        regCancel.setOnClickListener(new DismissDialogClickListener(this));
    }

    public void showQuickPhraseDialog() {// 弹幕面板

        // 获取ListView显示区域
        View testView = LayoutInflater.from(activity).inflate(R.layout.player_tanmu_popup, null);

        // 构建一个AlertDialog
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(null);
        alert.setView(testView);
        emojiList = (ListView) testView.findViewById(R.id.popup_list);
        // A new list replaces emojiData on each call, and getEmojiData returns the newest one.
        emojiData = new ArrayList<String>();

        emojiData.add("兔子");
        emojiData.add("(●—●)");
        emojiData.add("(●﹃●)");
        emojiData.add("(●_●)");
        emojiData.add("(●v●)");
        emojiData.add("(●.●)");
        emojiData.add("(●v●)");
        emojiData.add("(●︿●)");
        emojiData.add("(●´∀‘●)");
        emojiData.add("(●/ω＼●)");
        emojiData.add("٩(๑●0●๑)۶");
        emojiData.add("ヾ(❀●◡●)ﾉ~");
        emojiData.add("_(:з」∠)_");
        emojiData.add("作的一手好死");
        emojiData.add("前方高能预警");
        emojiData.add("红红火火恍恍惚惚");
        emojiData.add("(╯●皿●)╯（┻━┻");
        emojiData.add("尼玛(╯‵□′)╯︵┻━┻");
        emojiData.add("一定是我打开的方式不对！");
        emojiData.add("提示：你的好友BGM已上线！");
        emojiData.add("根本把持不住Σ( ° △ °|||)︴");
        emojiData.add("\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8\u54c8");
        emojiData.add("\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7\u70e7");
        emojiData.add("hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh");
        emojiData.add("\u69d1\u5446\u69d1\u5446\u69d1\u5446\u69d1\u5446\u69d1\u5446\u69d1\u5446\u69d1\u5446\u69d1\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u5446\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u69d1\u5446");
        emojiData.add("\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642\u554a\u2642");
        emojiData.add("\u5382\u4e0b\u5e7f\u535e\u5eff\u5341\u4e00\u5349\u534a\u4e0e\u672c\u4e8c\u4e0a\u65e6\u4e0a\u4e8c\u672c\u4e0e\u534a\u5349\u4e00\u5341\u58eb\u5eff\u535e\u5e7f\u4e0b\u5382\u5382\u4e0b\u5e7f\u535e\u5eff\u5341\u4e00\u5349\u534a\u4e0e\u672c\u4e8c\u4e0a\u65e6\u4e0a\u4e8c\u672c\u4e0e\u534a\u5349\u4e00\u5341\u58eb\u5eff\u535e\u5e7f\u4e0b\u5382\u5382\u4e0b\u5e7f\u535e\u5eff\u5341\u4e00\u5349\u534a\u4e0e\u672c\u4e8c\u4e0a\u65e6\u4e0a\u4e8c\u672c\u4e0e\u534a\u5349\u4e00\u5341\u58eb\u5eff\u535e\u5e7f\u4e0b\u5382");
        emojiData.add("\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e\u25cf\uff5e\u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e \u25cf\uff5e");
        emojiData.add("\u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199\u2192  \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191 \u2197 \u2192 \u2198 \u2193 \u2199 \u2190 \u2196 \u2191");

        FastListAdapter adapter = new FastListAdapter(activity, emojiData);// 载入适配器
        emojiList.setAdapter(adapter);// 显示数据
        emojiList.setOnItemClickListener(new PopupItemClickListener(this));// 点击事件

        // 生成ALERT对话框
        listDialog = alert.create();// 运行
        listDialog.show();
        // Set after show() so the size overrides what the dialog took when shown: the full display
        // width and height.
        WindowManager.LayoutParams lp = listDialog.getWindow().getAttributes();// 获取屏幕宽高
        Display d = activity.getWindowManager().getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        lp.width = width;
        lp.height = height;
        listDialog.getWindow().setAttributes(lp);
    }

    /**
     * Everything the controller asks of the player; in this class only start, pause, isPlaying,
     * getCurrentPosition, getBufferPercentage, toggleVideoMode and stop are called.
     */
    public interface MediaPlayerControl {

      void start();

      void pause();

      long getDuration();

      /**
       * Milliseconds; updateProgress divides it by the duration in seconds to get the per-mille
       * bar position.
       */
      long getCurrentPosition();

      void seekTo(long pos);

      boolean isPlaying();

      /**
       * Read as 0..100; updateProgress multiplies it by 10 for the 0..1000 seek bar.
       */
      int getBufferPercentage();

      void next();

      void previous();

      void showMenu();

      /**
       * Receives the mode 0..3 from cycleVideoMode.
       */
      void toggleVideoMode(int i);

      long goBack();

      long goForward();

      float scale(float scale);

      void back();

      void removeLoadingView();

      void setVideoQuality(int videoQuality);

      /**
       * Receives the running back-press count: 1 on the first press, 2 on the second and so on.
       */
      void stop(int backPressCount);
    }

}
