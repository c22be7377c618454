/*
 * Builds every screen of a single-activity app in code, replacing the content view each time: a
 * digit keypad, a graph, list screens, a one-digit editor, a save form and a CSV file list. The
 * entered digits live in the g_input string, which the keypad, backspace, reset, editor and file
 * loader all rewrite and which dspScrnMain copies back into its read-only field on every rebuild.
 * The results list and the graph both count how often each digit 1 to 9 occurs in g_input and turn
 * the counts into percentages rounded to two places; the graph screen hands those to MainView.
 * Saving writes the digits as one comma-separated line to a .csv file named by the user under the
 * app's external files folder, and loading reads such a file back into g_input. Because onPause
 * finishes the activity, the entered digits do not outlive leaving the screen.
 */
package jp.eldeza.apli.benfordslaw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Screens are switched by calling one of the dsp methods, each of which builds a fresh view tree
 * and passes it to setContentView; listeners call back into these methods, so the fields below are
 * the only state that moves between screens.
 */
public class MainActivity extends Activity {
	/**
	 * Shorthands for the wrap-content and fill-parent sizes used in every TableRow.LayoutParams
	 * built in this class.
	 */
	private static final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
	private static final int FP = LinearLayout.LayoutParams.FILL_PARENT;

	/**
	 * Pixel sizes read once in onCreate; the keypad field width and the graph size are derived
	 * from them.
	 */
	private int SCREEN_WIDTH = 0;//画面の横サイズ
	private int SCREEN_HEIGHT = 0;//画面の縦サイズ
	private int CENTER_X = 0;//画面のX中心
	private int CENTER_Y = 0;//画面のY中心

	/**
	 * Digit string shared by all screens; it is null only until the first dspScrnMain call
	 * replaces null with an empty string.
	 */
	private String g_input = null;//入力値

	private Window window = null;
	private Handler handler = null;

	private final Activity activity = this;

	/**
	 * Recreated on each dspScrnMain call; listeners reach it through the field, so they always act
	 * on the field of the screen currently shown.
	 */
	private EditText et = null;//入力値編集用
	/**
	 * Index 0 holds a null placeholder that lines up with the adapter's header row, so list
	 * position n is file n.
	 */
	private ArrayList<File> allCsvFiles = null;//File.list的な
	/**
	 * Kept as fields because the save, clear and update listeners read them after the building
	 * method has returned.
	 */
	private EditText etKoumokuMei1 = null;//新規ファイル名入力用
	private EditText etKoumokuMei2 = null;//数値編集用
	private Activity acty = this;
	private EditText etKoumokuNaiyou = null;//不要
	/**
	 * Stream fields shared by the save, write and read paths, so that each catch block can close
	 * whatever was opened before the failure.
	 */
	private  FileOutputStream fos = null;
	private OutputStreamWriter osw = null;
	private PrintWriter pw = null;
	private FileInputStream fis = null;
	private InputStreamReader isr = null;
	private BufferedReader br = null;
	/**
	 * Position handed to the delete dialog; the OK listener copies it into its own field when the
	 * dialog is built.
	 */
	private int delPos = 0;//削除項目位置
	private ArrayList<TextView> allTVs = null;//不要
	/**
	 * Index into g_inputs of the digit being edited; set by dspNaiyouHensyu and read by its update
	 * button.
	 */
	private int list_row_pos = 0;
	/**
	 * Rows written by writeDataFile, which starts at index 1 and so skips the first element.
	 */
	private ArrayList<Koumoku> Koumokus = null;
	/**
	 * Base name without the .csv extension; set by the save form or by tapping a file in the list,
	 * and appended with .csv by getPath.
	 */
	private String FileName = null;
	/**
	 * One Koumoku per character of g_input, rebuilt each time the input list is shown, so index i
	 * matches character i.
	 */
	private ArrayList<Koumoku> g_inputs = null;

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Only request code 1000 is accepted; any other code, or a first result that is not
	    // granted, closes the activity.
	    if (requestCode != 1000 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
	        finish();
	    }
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//非ステータスバーを解除
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//ステータスバーをを非表示に

        setTheme(android.R.style.Theme_Holo);//テーマをHoloに
        //ソフトキーボード起動しないように
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The display size is read once here; dspScrnMain sizes the input field from the width and
        // dspScrnGraph sizes the graph from both values.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
    	SCREEN_WIDTH = disp.getWidth();//画面の横サイズ
        SCREEN_HEIGHT = disp.getHeight();//画面の縦サイズ
		CENTER_X = SCREEN_WIDTH / 2;//画面のX中心
		CENTER_Y = SCREEN_HEIGHT / 2;//画面のY中心

		this.handler = new Handler();//ハンドラ生成

		//メイン画面を表示
		dspScrnMain();
	}

	/**
	 * Rebuilds the keypad screen from scratch on every call, so the field and every listener are
	 * new each time; because g_input is the only input state carried over, returning here from any
	 * other screen shows the same digits.
	 */
	public void dspScrnMain(){
		/*************************************************************************************
		 * メイン画面
		 *************************************************************************************/
		//ルートテーブルレイアウト生成
		TableLayout tblRoot = new TableLayout(this);

		//背景色白
		tblRoot.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblRoot.setGravity(Gravity.CENTER);

		//テーブルレイアウト用表列生成
		TableRow trRoot = new TableRow(this);

		//中央揃え
		trRoot.setGravity(Gravity.CENTER);

		//テーブルレイアウトにテーブル列追加
		tblRoot.addView(trRoot);

		/*******************************************************************************
		 * 　入力項目群
		 *******************************************************************************/
		TableRow trInputRoot = new TableRow(this);

		trInputRoot.setGravity(Gravity.CENTER);

		TableLayout tblInput = new TableLayout(this);

		//背景色白
		tblInput.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblInput.setGravity(Gravity.CENTER);

		//タイトル表示　start---------

		//タイトル表示　テーブルレイアウト用表列生成
		TableRow trInputTitle = new TableRow(this);

		trInputTitle.setGravity(Gravity.CENTER);//中央揃え

		//タイトル表示　タイトル
		TableRow.LayoutParams lpInputTitle = new TableRow.LayoutParams(FP, WC);
		lpInputTitle.span = 4;//列結合する数量

		//タイトル表示　レイアウトパラメータセット
		trInputTitle.setLayoutParams(lpInputTitle);

		//タイトル表示　タイトルテキスト生成
		TextView tvTitle = new TextView(this);

		//タイトル表示　テキスト
		tvTitle.setText("先頭の数字");

		tvTitle.setGravity(Gravity.LEFT);//左揃え

		//複数行を表示しない
		tvTitle.setSingleLine();

		//タイトル背景色
		tvTitle.setBackgroundColor(Color.WHITE);

		//文字色
		tvTitle.setTextColor(Color.RED);

		//テキストサイズ
		tvTitle.setTextSize(20.0f);

		//タイトル表示　テーブルレイアウトにテーブル列に追加
		trInputTitle.addView(tvTitle);

		//タイトル表示　テーブルレイアウトにテーブル列追加
		tblInput.addView(trInputTitle);

		//タイトル表示　end---------

		//数字入力部 start---------

		//数字入力部　テーブルレイアウト用表列生成
		TableRow trInputEt = new TableRow(this);

		//中央揃え
		trInputEt.setGravity(Gravity.CENTER);

		//数字入力部　レイアウトパラメータ生成
		TableRow.LayoutParams lpInputEt = new TableRow.LayoutParams(FP, WC);
		lpInputEt.span = 4;//列結合する数量

		//数字入力部　レイアウトパラメータセット
		trInputEt.setLayoutParams(lpInputEt);

		// Making g_input non-null here means later length() calls in the listeners find a string
		// to measure.
		if(g_input==null){
			this.g_input = "";//入力値
		}
		//数字入力部　EditText生成
		this.et = new EditText(this);
		// The field shows g_input but its input type is set to none below, so its text only
		// changes through setText from the digit, backspace and reset handlers; the cursor is
		// placed at the end so the next digit is appended.
		this.et.setText(this.g_input);//

		this.et.setGravity(Gravity.LEFT);//左揃え

		//数字入力部　複数行を表示しない
		this.et.setSingleLine();

		//数字入力部　背景色
		this.et.setBackgroundColor(Color.LTGRAY);

		//数字入力部　文字色
		this.et.setTextColor(Color.BLACK);

		//数字入力部　テキストサイズ
		this.et.setTextSize(16.0f);

		//数字入力部　編集可能幅
		this.et.setWidth(SCREEN_WIDTH-220);

		//編集不可にする
		this.et.setInputType(InputType.TYPE_NULL);

		//カーソルを一番右に変更
        this.et.setSelection(this.et.getText().length());

		//数字入力部　テーブルレイアウトに行に数字入力部を追加
		trInputEt.addView(this.et);

		//数字入力部　テーブルレイアウトにテーブル行を追加
		tblInput.addView(trInputEt);

		//数字入力部 end---------

		//操作部 start-------------

		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation = new TableRow(this);

		//中央揃え
		trOperation.setGravity(Gravity.CENTER);

		//操作部　レイアウトパラメータ生成
		TableRow.LayoutParams lpOperation = new TableRow.LayoutParams(FP, WC);
		lpOperation.span = 1;//列結合する数量
		//操作部　レイアウトパラメータセット
		trOperation.setLayoutParams(lpOperation);

		//操作部　リセットボタン
		Button btnReset = new Button(this);
		btnReset.setText("リセット");

		//リセットボタン押下リスナー
		btnReset.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					// Clearing g_input as well as the field keeps the two in step, since the other
					// screens read g_input and not the field.
					g_input = "";//入力値
					MainActivity.this.et.setText(g_input);

				}

			}
		);

		//操作部　テーブルレイアウトにリセットボタン追加
		TableRow.LayoutParams lpReset = new TableRow.LayoutParams(FP, WC);
		// Weight 1 with width 0 makes the row divide its width by weight alone, ignoring each
		// view's natural size.
		lpReset.weight = 1;
		lpReset.width = 0;
		btnReset.setLayoutParams(lpReset);
		trOperation.addView(btnReset);

		TextView tvL = new TextView(this);
		// Two full-width spaces make an empty spacer column between the reset and backspace
		// buttons.
		tvL.setText("　　");

		tvL.setGravity(Gravity.LEFT);//左揃え

		//複数行を表示しない
		tvL.setSingleLine();

		//タイトル背景色
		tvL.setBackgroundColor(Color.WHITE);

		//文字色
		tvL.setTextColor(Color.RED);

		//テキストサイズ
		tvL.setTextSize(20.0f);
		TableRow.LayoutParams lpL = new TableRow.LayoutParams(FP, WC);
		lpL.weight = 1;
		lpL.width = 0;
		btnReset.setLayoutParams(lpL);
		trOperation.addView(tvL);

		TextView tvR = new TextView(this);
		tvR.setText("　　");

		tvR.setGravity(Gravity.LEFT);//左揃え

		//複数行を表示しない
		tvR.setSingleLine();

		//タイトル背景色
		tvR.setBackgroundColor(Color.WHITE);

		//文字色
		tvR.setTextColor(Color.RED);

		//テキストサイズ
		tvR.setTextSize(20.0f);
		TableRow.LayoutParams lpR = new TableRow.LayoutParams(FP, WC);
		lpR.weight = 1;
		lpR.width = 0;
		btnReset.setLayoutParams(lpR);
		trOperation.addView(tvR);

		//操作部　バックスペースボタン
		Button btnBack = new Button(this);
		btnBack.setText("≪");
		//バックスボタン押下リスナー
		btnBack.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					//EditTextのカーソル位置を取得します
					int position = MainActivity.this.et.getSelectionStart();
			        //EditTextで入力された文字列を取得し文字列型に変換します
			        String str = MainActivity.this.et.getText().toString();
			        //カーソルが先頭以外の場合は以下の処理を行います
			        if (position != 0) {
			            //カーソル直前の1文字を除いた文字列を作ります
			            String str3 = str.substring(0, position-1);
			              // The character just before the cursor is dropped; for "1293" with the
			              // cursor at 3, str3 is "12" and str4 is "3", giving "123" with the
			              // cursor moved to 2. With the cursor at 0 nothing changes.
			              String str4 = str.substring(position);
			              g_input = str3+str4;
					      MainActivity.this.et.setText(g_input);
			                //一つ前に戻ります
			                MainActivity.this.et.setSelection(position-1);
			            }

				}

			}
		);

		TableRow.LayoutParams lpBack = new TableRow.LayoutParams(FP, WC);
		lpBack.weight = 1;
		lpBack.width = 0;
		btnBack.setLayoutParams(lpBack);

		//操作部　テーブルレイアウトにバックスペースボタン追加
		trOperation.addView(btnBack);

		//操作部　テーブルレイアウトに操作部を追加
		tblInput.addView(trOperation);

		//操作部 end-------------

		//トップテーブルレイアウトに入力項目群を追加
		trInputRoot.addView(tblInput);

		//ルートテーブルレイアウトに入力項目群を追加
		tblRoot.addView(trInputRoot);

		/*******************************************************************************
		 * テーブルレイアウトに改行を入れます
		 *******************************************************************************/
		br(tblRoot);
		// Two calls insert two blank rows between the input block and the save and load buttons.
		br(tblRoot);

		/*******************************************************************************
		 * 　導入部
		 *******************************************************************************/

		//操作部 start------------

		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation2 = new TableRow(this);

		//中央揃え
		trOperation2.setGravity(Gravity.CENTER);

		//操作部　テーブルレイアウト生成
		TableLayout tblOperation2 = new TableLayout(this);

		//背景色白
		tblOperation2.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblOperation2.setGravity(Gravity.CENTER);

		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation3 = new TableRow(this);

		//中央揃え
		trOperation3.setGravity(Gravity.CENTER);
		//操作部　レイアウトパラメータ生成
		TableRow.LayoutParams lpOperation3 = new TableRow.LayoutParams(FP, WC);
		lpOperation3.span = 1;//列結合する数量
		//操作部　レイアウトパラメータセット
		trOperation3.setLayoutParams(lpOperation3);

		//操作部　CSV保存ボタン
		Button btnCsvSave = new Button(this);
		btnCsvSave.setText("CSV保存");
		//CSV保存ボタン押下リスナー
		btnCsvSave.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					// The empty check means the save form opens only when at least one digit has
					// been entered.
					if(MainActivity.this.g_input.length() == 0){
						//コンテキスト、イベント取得タイミングで消去されるメッセージ、スペース
						Toast.makeText(activity, "入力データがありません" ,Toast.LENGTH_SHORT).show();

					}else{

						MainActivity.this.dspNewFile();
					}

				}

			}
		);

		//操作部　テーブルレイアウトにCSV保存ボタン追加
		TableRow.LayoutParams lpCsvSave = new TableRow.LayoutParams(FP, WC);
		lpCsvSave.weight = 1;
		lpCsvSave.width = 0;
		btnCsvSave.setLayoutParams(lpCsvSave);
		trOperation3.addView(btnCsvSave);

		//操作部　CSV読込ボタン
		Button btnCsvLoad = new Button(this);
		btnCsvLoad.setText("CSV読込");
		//CSV読込ボタン押下リスナー
		btnCsvLoad.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

						// Loading opens the file list whatever the current input; choosing a file
						// later replaces g_input.
						MainActivity.this.dspFileIchiran();

				}

			}
		);

		//操作部　テーブルレイアウトにCSV読込ボタン追加
		TableRow.LayoutParams lpCsvLoad = new TableRow.LayoutParams(FP, WC);
		lpCsvLoad.weight = 1;
		lpCsvLoad.width = 0;
		btnCsvLoad.setLayoutParams(lpCsvLoad);
		trOperation3.addView(btnCsvLoad);

		//操作部　テーブルレイアウトに操作部3を追加
		tblOperation2.addView(trOperation3);

		//操作部　テーブルレイアウトに操作部2を追加
		trOperation2.addView(tblOperation2);

		//ルートテーブルレイアウトに導入部を追加
		tblRoot.addView(trOperation2);

		/*******************************************************************************
		 * テーブルレイアウトに改行を入れます
		 *******************************************************************************/
		br(tblRoot);
		br(tblRoot);

		/*******************************************************************************
		 * 　中間部
		 *******************************************************************************/

		//操作部 start------------

		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation4 = new TableRow(this);

		//中央揃え
		trOperation4.setGravity(Gravity.CENTER);

		//操作部　テーブルレイアウト生成
		TableLayout tblOperation4 = new TableLayout(this);

		//背景色白
		tblOperation4.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblOperation4.setGravity(Gravity.CENTER);

		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation5 = new TableRow(this);

		//中央揃え
		trOperation5.setGravity(Gravity.CENTER);
		//操作部　レイアウトパラメータ生成
		TableRow.LayoutParams lpOperation5 = new TableRow.LayoutParams(FP, WC);
		lpOperation5.span = 1;//列結合する数量
		//操作部　レイアウトパラメータセット
		trOperation5.setLayoutParams(lpOperation5);

		//操作部　#1ボタン
		Button btnOne = new Button(this);
		// The label uses a full-width digit for display, while the handler passes the plain int to
		// setInputNum.
		btnOne.setText(" １ ");
		//#1ボタン押下リスナー
		btnOne.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					// Inserts the digit at the current cursor position of the field, and updates
					// g_input with it.
					MainActivity.this.setInputNum(1,MainActivity.this.et);

				}

			}
		);

		//操作部　テーブルレイアウトに#1ボタン追加
		TableRow.LayoutParams lpButtonOne = new TableRow.LayoutParams(FP, WC);
		lpButtonOne.weight = 1;
		lpButtonOne.width = 0;
		btnOne.setLayoutParams(lpButtonOne);
		trOperation5.addView(btnOne);

		//操作部　#2ボタン
		Button btnTwo = new Button(this);
		btnTwo.setText(" ２ ");
		//#2ボタン押下リスナー
		btnTwo.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(2,et);

				}

			}
		);

		//操作部　テーブルレイアウトに#2ボタン追加
		TableRow.LayoutParams lpButtonTwo = new TableRow.LayoutParams(FP, WC);
		lpButtonTwo.weight = 1;
		lpButtonTwo.width = 0;
		btnTwo.setLayoutParams(lpButtonTwo);
		trOperation5.addView(btnTwo);

		//操作部　#3ボタン
		Button btnThree = new Button(this);
		btnThree.setText(" ３ ");
		//#3ボタン押下リスナー
		btnThree.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(3,et);

				}

			}
		);

		//操作部　テーブルレイアウトに#3ボタン追加
		TableRow.LayoutParams lpButtonThree = new TableRow.LayoutParams(FP, WC);
		lpButtonThree.weight = 1;
		lpButtonThree.width = 0;
		btnThree.setLayoutParams(lpButtonThree);
		trOperation5.addView(btnThree);

		//操作部　入力一覧ボタン
		Button btnInputItiran = new Button(this);
		btnInputItiran.setText("入力一覧");
		//入力一覧ボタン押下リスナー
		btnInputItiran.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {


					// Each character becomes one Koumoku and one display row padded with
					// full-width spaces; dspInputList puts a back row first, so list row n+1 shows
					// g_inputs index n.
					if(g_input.length() == 0){
						//コンテキスト、イベント取得タイミングで消去されるメッセージ、スペース
						Toast.makeText(activity, "入力データがありません" ,Toast.LENGTH_SHORT).show();

					}else{

						ArrayList<String> Items = new ArrayList<String>();//項目一覧
						g_inputs = new ArrayList<Koumoku>();//項目群
						for (int i=0;i<g_input.length();i++) {
							String Moji = g_input.substring(i,i+1);
							g_inputs.add(new Koumoku(Moji));
							Items.add("　　　　　　　　" +Moji);
						}
						dspInputList("入力一覧", Items);

					}

				}

			}
		);

		//操作部　テーブルレイアウトに入力一覧ボタン追加
		TableRow.LayoutParams lpInputItiran = new TableRow.LayoutParams(FP, WC);
		// Weight 2 against 1 for each digit gives the row a 1:1:1:2 split, so this button takes
		// 40% of the width and each digit button 20%.
		lpInputItiran.weight = 2;
		lpInputItiran.width = 0;
		btnInputItiran.setLayoutParams(lpInputItiran);
		trOperation5.addView(btnInputItiran);

		//操作部　テーブルレイアウトに操作部5を追加
		tblOperation4.addView(trOperation5);

		/*************************************************
		 * 操作部　テーブルレイアウトに操作部4を追加しつつ行を追加
		 *************************************************/
		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation6 = new TableRow(this);

		//中央揃え
		trOperation6.setGravity(Gravity.CENTER);
		//操作部　レイアウトパラメータ生成
		TableRow.LayoutParams lpOperation6 = new TableRow.LayoutParams(FP, WC);
		lpOperation6.span = 1;//列結合する数量
		//操作部　レイアウトパラメータセット
		trOperation6.setLayoutParams(lpOperation6);

		//操作部　#4ボタン
		Button btnFour = new Button(this);
		btnFour.setText(" ４ ");
		//#4ボタン押下リスナー
		btnFour.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(4,et);

				}

			}
		);

		//操作部　テーブルレイアウトに#4ボタン追加
		TableRow.LayoutParams lpButtonFour = new TableRow.LayoutParams(FP, WC);
		lpButtonFour.weight = 1;
		lpButtonFour.width = 0;
		btnFour.setLayoutParams(lpButtonFour);
		trOperation6.addView(btnFour);

		//操作部　#5ボタン
		Button btnFive = new Button(this);
		btnFive.setText(" ５ ");
		//#5ボタン押下リスナー
		btnFive.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(5,et);

				}

			}
		);

		//操作部　テーブルレイアウトに#5ボタン追加
		TableRow.LayoutParams lpButtonFive = new TableRow.LayoutParams(FP, WC);
		lpButtonFive.weight = 1;
		lpButtonFive.width = 0;
		btnFive.setLayoutParams(lpButtonFive);
		trOperation6.addView(btnFive);

		//操作部　#6ボタン
		Button btnSix = new Button(this);
		btnSix.setText(" ６ ");
		//#6ボタン押下リスナー
		btnSix.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(6,et);

				}

			}
		);

		//操作部　テーブルレイアウトに#6ボタン追加
		TableRow.LayoutParams lpButtonSix = new TableRow.LayoutParams(FP, WC);
		lpButtonSix.weight = 1;
		lpButtonSix.width = 0;
		btnSix.setLayoutParams(lpButtonSix);
		trOperation6.addView(btnSix);

		//分析結果一覧ボタン
		Button btnResult = new Button(this);
		btnResult.setText("結果一覧");
		//分析結果一覧ボタン押下リスナー
		btnResult.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {
					// The same empty check as the other buttons; with no digits the percentage
					// below would divide by a length of zero.
					if(g_input.length() == 0){
						//コンテキスト、イベント取得タイミングで消去されるメッセージ、スペース
						Toast.makeText(activity, "入力データがありません" ,Toast.LENGTH_SHORT).show();

					}else{

						// ResultData[d-1] counts digit d. Each character of g_input has to be a
						// digit from 1 to 9 here: parseInt rejects other characters and a 0 would
						// index -1.
						int[] ResultData = new int[9];//結果データ

						ArrayList<String> ResultItems = new ArrayList<String>();//結果アイテムリスト生成
						//入力文字列の最後まで集計する
						int max = g_input.length();
						for(int i=0;i<max;i++){
							String ope = g_input.substring(i,i+1);

							//ResultDataの該当部分を加算する
							ResultData[Integer.parseInt(ope)-1]++;

						}
						// Header row of the list; the columns below follow it in order: digit,
						// count, expected share, measured share.
						ResultItems.add("先頭数字　頻度　理論値　 実際値");

						// Each share is count/max*100 computed in double, then rounded half-up to
						// two places; for g_input "1123" digit 1 gives 2/4*100 = 50.00, digits 2
						// and 3 give 25.00 and the rest 0.00, while 1 in 3 would give 33.33 and 2
						// in 3 would give 66.67.
						for(int i=0;i<9;i++){
							//小数第3位を四捨五入し、2位を結果とする
							BigDecimal scrData = new BigDecimal((double)ResultData[i]/max*100).setScale(2, RoundingMode.HALF_UP);
							// The expected column prints MainView.ideal_values for the same digit
							// followed by a percent sign, next to the measured value.
							ResultItems.add("　　[" + (i+1) + "] 　　" + ResultData[i] + "　　" + MainView.ideal_values[i] + "%　 " + scrData + "%");
						}

						//汎用リスト表示
						dspList("結果一覧", ResultItems);

					}

				}

			}
		);

		//操作部　テーブルレイアウトに分析結果一覧ボタン追加
		TableRow.LayoutParams lpResult = new TableRow.LayoutParams(FP, WC);
		lpResult.weight = 2;
		lpResult.width = 0;
		btnResult.setLayoutParams(lpResult);
		trOperation6.addView(btnResult);

		//操作部　テーブルレイアウトに操作部6を追加
		tblOperation4.addView(trOperation6);

		/*************************************************
		 * 操作部　テーブルレイアウトに操作部6を追加しつつ行を追加
		 *************************************************/
		//操作部　テーブルレイアウト用表列生成
		TableRow trOperation7 = new TableRow(this);

		//中央揃え
		trOperation7.setGravity(Gravity.CENTER);
		//操作部　レイアウトパラメータ生成
		TableRow.LayoutParams lpOperation7 = new TableRow.LayoutParams(FP, WC);
		lpOperation7.span = 1;//列結合する数量
		//操作部　レイアウトパラメータセット
		trOperation7.setLayoutParams(lpOperation7);

		//操作部　#7ボタン
		Button btnSeven = new Button(this);
		btnSeven.setText(" ７ ");
		//#7ボタン押下リスナー
		btnSeven.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(7,et);
				}

			}
		);

		//操作部　テーブルレイアウトに#7ボタン追加
		TableRow.LayoutParams lpButtonSeven = new TableRow.LayoutParams(FP, WC);
		lpButtonSeven.weight = 1;
		lpButtonSeven.width = 0;
		btnSeven.setLayoutParams(lpButtonSeven);
		trOperation7.addView(btnSeven);

		//操作部　#8ボタン
		Button btnEight = new Button(this);
		btnEight.setText(" ８ ");
		//#8ボタン押下リスナー
		btnEight.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(8,et);
				}

			}
		);

		//操作部　テーブルレイアウトに#8ボタン追加
		TableRow.LayoutParams lpButtonEight = new TableRow.LayoutParams(FP, WC);
		lpButtonEight.weight = 1;
		lpButtonEight.width = 0;
		btnEight.setLayoutParams(lpButtonEight);
		trOperation7.addView(btnEight);

		//操作部　#9ボタン
		Button btnNine = new Button(this);
		btnNine.setText(" ９ ");
		//#9ボタン押下リスナー
		btnNine.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					setInputNum(9,et);
				}

			}
		);

		//操作部　テーブルレイアウトに#9ボタン追加
		TableRow.LayoutParams lpButtonNine = new TableRow.LayoutParams(FP, WC);
		lpButtonNine.weight = 1;
		lpButtonNine.width = 0;
		btnNine.setLayoutParams(lpButtonNine);
		trOperation7.addView(btnNine);

		//グラフボタン
		Button btnGraf = new Button(this);
		btnGraf.setText("グラフ");
		//グラフボタン押下リスナー
		btnGraf.setOnClickListener(
			new OnClickListener(){

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {
					if(g_input.length() == 0){
						//コンテキスト、イベント取得タイミングで消去されるメッセージ、スペース
						Toast.makeText(activity, "入力データがありません" ,Toast.LENGTH_SHORT).show();

					}else{

						// Counts exactly as the results button does, but keeps the nine rounded
						// shares in a list in digit order 1 to 9 for MainView instead of
						// formatting text.
						int[] ResultData = new int[9];//結果データ
						ArrayList<BigDecimal> GraphData = new ArrayList<BigDecimal>();

						//入力文字列の最後まで集計する
						int max = g_input.length();
						for(int i=0;i<max;i++){
							String ope = g_input.substring(i,i+1);

							//ResultDataの該当部分を加算する
							ResultData[Integer.parseInt(ope)-1]++;

						}

						for(int i=0;i<9;i++){
							//小数第3位を四捨五入し、2位を結果とする
							BigDecimal scrData = new BigDecimal((double)ResultData[i]/max*100).setScale(2, RoundingMode.HALF_UP);
							// Element i of GraphData is the share of digit i+1, so the list always
							// holds nine entries.
							GraphData.add(scrData);
						}
						//グラフ表示
						dspScrnGraph(GraphData);

					}

				}

			}
		);

		//操作部　テーブルレイアウトにグラフボタン追加
		TableRow.LayoutParams lpGraf = new TableRow.LayoutParams(FP, WC);
		lpGraf.weight = 2;
		lpGraf.width = 0;
		btnGraf.setLayoutParams(lpGraf);
		trOperation7.addView(btnGraf);

		//操作部　テーブルレイアウトに操作部7を追加
		tblOperation4.addView(trOperation7);

		//操作部　テーブルレイアウトに操作部4を追加
		trOperation4.addView(tblOperation4);

		//ルートテーブルレイアウトに中間部を追加
		tblRoot.addView(trOperation4);

		// Replaces the whole content view, discarding the previous screen's views and listeners.
		setContentView(tblRoot);

	}

	/**
	 * Shows the nine percentages of GraphData, digit 1 first, in a MainView sized from the stored
	 * screen size, with a back button that rebuilds the keypad screen from g_input.
	 */
	public void dspScrnGraph(ArrayList<BigDecimal> GraphData) {
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//　グラフ画面
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//ルートテーブルレイアウト生成
		TableLayout tblRoot = new TableLayout(this);

		//背景色白
		tblRoot.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblRoot.setGravity(Gravity.CENTER);

		//テーブルレイアウト用表列生成
		TableRow trRoot = new TableRow(this);

		//中央揃え
		trRoot.setGravity(Gravity.CENTER);

		//テーブルレイアウトにテーブル列追加
		tblRoot.addView(trRoot);

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//　タイトル群
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		TableRow trTitleRoot = new TableRow(this);

		trTitleRoot.setGravity(Gravity.CENTER);

		TableLayout tblInput = new TableLayout(this);

		//背景色白
		tblInput.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblInput.setGravity(Gravity.CENTER);

		/*****
		 * タイトル表示　start----------------
		 *****/

		//タイトル表示　テーブルレイアウト用表列生成
		TableRow trTitle = new TableRow(this);

		trTitle.setGravity(Gravity.CENTER);//中央揃え

		//タイトル表示　タイトル
		TableRow.LayoutParams lpTitle = new TableRow.LayoutParams(FP, WC);
		lpTitle.span = 1;//列結合する数量

		//タイトル表示　レイアウトパラメータセット
		trTitle.setLayoutParams(lpTitle);

		//タイトル表示　タイトルテキスト生成
		TextView tvTitle = new TextView(this);

		//タイトル表示　テキスト
		tvTitle.setText("グラフ表示");

		tvTitle.setGravity(Gravity.LEFT);//左揃え

		//複数行を表示しない
		tvTitle.setSingleLine();

		//タイトル背景色
		tvTitle.setBackgroundColor(Color.WHITE);

		//文字色
		tvTitle.setTextColor(Color.RED);

		//テキストサイズ
		tvTitle.setTextSize(20.0f);

		//タイトル表示　テーブルレイアウトにテーブル列に追加
		trTitle.addView(tvTitle);

		//タイトル表示　テーブルレイアウトにテーブル列追加
		tblInput.addView(trTitle);

		/*****
		 * タイトル表示　end----------------
		 *****/
		//トップテーブルレイアウトに入力項目群を追加
		trTitleRoot.addView(tblInput);

		//ルートテーブルレイアウトに入力項目群を追加
		tblRoot.addView(trTitleRoot);

		/*******************************************************************************
		 * テーブルレイアウトに改行を入れます
		 *******************************************************************************/
		br(tblRoot);

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//　グラフ
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		TableRow trGraf = new TableRow(this);

		trGraf.setGravity(Gravity.CENTER);

		TableLayout tblGraf = new TableLayout(this);

		//背景色白
		tblGraf.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblGraf.setGravity(Gravity.CENTER);

		/*****
		 * グラフ　start----------------
		 *****/
		//グラフ　テーブルレイアウト用表列生成
		TableRow trGrafData = new TableRow(this);

		trGrafData.setGravity(Gravity.CENTER);//中央揃え

		//グラフ　行のレイアウトパラメータ生成
		TableRow.LayoutParams lpGrafData = new TableRow.LayoutParams(FP, WC);
		lpGrafData.span = 1;//列結合する数量
		trGrafData.setLayoutParams(lpGrafData);

		//グラフ　レイアウトパラメータ生成
		TableRow.LayoutParams lpGraf = new TableRow.LayoutParams(FP, WC);

		// The FP by FP params set here are replaced by lpGraf when the view is added with
		// addView(mv, lpGraf) below.
		MainView mv = new MainView(this, GraphData);
		mv.setLayoutParams(new TableRow.LayoutParams(FP, FP));

		lpGraf.span = 1;//列結合する数量
		// The graph takes the full screen width and half the height; a 1080 by 1920 display gives
		// a 1080 by 960 pixel view.
		lpGraf.width = SCREEN_WIDTH;
		lpGraf.height = SCREEN_HEIGHT/2;
		trGrafData.addView(mv, lpGraf);
		/*****
		 * グラフ end        ----------------
		 *****/

		//テーブルレイアウトにグラフ群を追加
		tblGraf.addView(trGrafData);

		//トップテーブルレイアウトにグラフ群を追加
		trGraf.addView(tblGraf);

		//ルートテーブルレイアウトにグラフ群を追加
		tblRoot.addView(trGraf);

		/*******************************************************************************
		 * テーブルレイアウトに改行を入れます
		 *******************************************************************************/
		br(tblRoot);

		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//　　操作部
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

		TableRow trOperation = new TableRow(this);

		trOperation.setGravity(Gravity.CENTER);

		TableLayout tblOperation = new TableLayout(this);

		//背景色白
		tblOperation.setBackgroundColor(Color.WHITE);

		//中央揃え
		tblOperation.setGravity(Gravity.CENTER);

		/*****
		 * 戻るボタン　start----------------
		 *****/

		//戻るボタン　テーブルレイアウト用表列生成
		TableRow trReturn1 = new TableRow(this);

		trReturn1.setGravity(Gravity.CENTER);//中央揃え

		//戻るボタン　レイアウトパラメータ生成
		TableRow.LayoutParams lpReturn1 = new TableRow.LayoutParams(FP, WC);

		//戻るボタン　レイアウトパラメータセット
		trReturn1.setLayoutParams(lpReturn1);

		lpReturn1.span = 1;//列結合する数量

		//戻るボタン　戻るボタン生成
		Button btnRet = new Button(this);

		//戻るボタン　テキスト
		btnRet.setText("戻る");

		//戻るボタン　押下時リスナー
		btnRet.setOnClickListener(

			new OnClickListener() {

				/** ボタンがクリックされたら呼び出されます */
				@Override
				public void onClick(View v) {

					// Rebuilding the keypad screen restores the digits from g_input, since the
					// graph screen does not change them.
					MainActivity.this.dspScrnMain();

				}

			}

		);

		//ボタン生成
		TableRow.LayoutParams lpReturn = new TableRow.LayoutParams(FP, WC);
		lpReturn.weight = 1;
		lpReturn.width = 0;
		btnRet.setLayoutParams(lpReturn);
		trReturn1.addView(btnRet);

		/*****
		 * 戻るボタン　end--------------
		 *****/

		//操作部　テーブルレイアウトに操作部群を追加
		tblOperation.addView(trReturn1);

		//トップテーブルレイアウトに操作部群を追加
		trOperation.addView(tblOperation);

		//ルートテーブルレイアウトに操作部群を追加
		tblRoot.addView(trOperation);

		setContentView(tblRoot);

	}

	/**
	 * 空行(改行)を入れます
	 * @param tblRoot
	 */
	public void br(ViewGroup tblRoot){

		//独立テキスト
		TextView tvBr = new TextView(this);

		//独立テキスト　テキスト
		tvBr.setText("");
		// An empty single-line TextView adds a blank row one line tall to the given parent.
		tvBr.setSingleLine();

		//独立テキスト　テーブルレイアウトに文字列を追加
		tblRoot.addView(tvBr);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * The window is cached in the field so that onPause clears the keep-screen-on flag on the same
	 * window.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		this.window = getWindow();
		this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		super.onPause();

        // Finishing here ends the activity whenever it is paused, so a later launch starts from
        // onCreate with empty input.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.finish();//Activity終了

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Inserts num at the cursor of et, writes the result to g_input and et, and moves the cursor;
	 * it reads the text from et, so et must already show g_input.
	 */
	private void setInputNum(int num, EditText et){

		int position = et.getSelectionStart();//EditTextのカーソル位置を取得します

        String str = et.getText().toString();//入力された文字列を文字列型に変換します

        // With the cursor inside or at the end, the digit goes at the cursor and the cursor moves
        // past it: "123" with the cursor at 2 and num 9 gives "1293" with the cursor at 3.
        if (position != 0) {//カーソルが先頭以外の場合はカーソル位置に数字を挿入します

            //カーソル位置より前の文字列
            String str3 = str.substring(0, position);
            //カーソル位置以降の文字列
            String str4 = str.substring(position);
    		g_input = str3 + num + str4;
            et.setText(g_input);//EditTextに数字を挿入した文字列を設定します
            et.setSelection(position+1);
        } else {//カーソルが先頭の場合は先頭に数字を追加します
        	// With the cursor at 0 the digit is prepended and the cursor jumps to the end: "23"
        	// with num 1 gives "123" and a cursor at 3.
        	g_input = num + str;
        	et.setText(g_input);
            et.setSelection(et.getText().length());
        }

	}

	/**
	 * Shows a read-only list of Datas under a first row that holds a back label with the title;
	 * only that first row reacts to taps.
	 */
	private void dspList(String title, ArrayList<String> Datas){
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//　　リスト画面表示
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		ListView listView = new ListView(this);// リストビューを作成する

		// レイアウトを作成する
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.TOP);// TOPに設置する
		layout.setScrollbarFadingEnabled(false);//常にスクロールバーを表示

		layout.addView(listView);

		ArrayList<String> Koms = new ArrayList<String>();//リストビュのアイテム
		// Row 0 is the back row, so data row i appears at list position i+1.
		Koms.add("［戻る]"+"　　　　　" + title);//アイテムの最初に戻るボタンを入れる
		for(int i=0;i<Datas.size();i++){
			Koms.add(Datas.get(i));//アイテムに追加
		}

		/*****
		 * レイアウト画面表示　start----------------
		 *****/
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(
				this,
				R.layout.listview,
				Koms
		);

		listView.setAdapter(listAdapter);// アダプタを経由してデータを設定する

		// アイテムクリックリスナーを設定する
		listView.setOnItemClickListener(
			new ListView.OnItemClickListener() {
				// Taps on any data row are ignored; only position 0 leads back to the keypad
				// screen.
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					//メニュー開始
					if(position == 0){//戻るボタンタップ
						MainActivity.this.dspScrnMain();

					}

				}

			}

		);

		setContentView(layout);
		/*****
		 * レイアウト画面表示　end--------------
		 *****/

	}


	/**
	 * Same list as dspList, but tapping a data row opens the editor for that digit, so the caller
	 * must fill g_inputs in the same order as Datas.
	 */
	private void dspInputList(String title, ArrayList<String> Datas){
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//　　リスト画面表示
		/////////////////////////////////////////////////////////////////////////////////////////////////////////////////
		ListView listView = new ListView(this);// リストビューを作成する

		// レイアウトを作成する
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.TOP);// TOPに設置する
		layout.setScrollbarFadingEnabled(false);//常にスクロールバーを表示

		layout.addView(listView);

		ArrayList<String> Koms = new ArrayList<String>();//リストビュのアイテム
		Koms.add("［戻る]"+"　　　　　" + title);//アイテムの最初に戻るボタンを入れる
		for(int i=0;i<Datas.size();i++){
			Koms.add(Datas.get(i));//アイテムに追加
		}

		/*****
		 * レイアウト画面表示　start----------------
		 *****/
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(
				this,
				R.layout.listview,
				Koms
		);

		listView.setAdapter(listAdapter);// アダプタを経由してデータを設定する

		// アイテムクリックリスナーを設定する
		listView.setOnItemClickListener(
			new ListView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					//メニュー開始
					if(position == 0){//戻るボタンタップ
						MainActivity.this.dspScrnMain();

					}else{

						// Row 0 is the back row that dspInputList adds, so list row n maps to g_inputs
						// index n-1.
						//選択位置の項目情報を取得
						dspNaiyouHensyu(position-1);

					}

				}

			}

		);

		setContentView(layout);
		/*****
		 * レイアウト画面表示　end--------------
		 *****/

	}

	/**
	 * すべてのcsvファイルを検索
	 * @param path
	 */
	private void searchAllCsvFiles(File path) {
		// Walks the folder tree depth first and appends each matching file to allCsvFiles in
		// listing order.
		if (path.isDirectory()) {//再帰検索
			File[] list = path.listFiles();//ファイルリスト一括取得
			// listFiles gives null when the folder cannot be read; returning skips that folder
			// without failing the scan.
			if (list == null) {
				return;
			}
			for (File file : list) {
				searchAllCsvFiles(file);//再帰
			}
		} else {
			//拡張子がcsvならファイルリストに登録
			if(path.getName().toLowerCase().endsWith("csv")){
				// The test uses the lower-cased name, so "data.csv" and "DATA.CSV" are both
				// listed.
				allCsvFiles.add(path);
			}

		}
	}

		/**
		 * Rebuilds the file list from disk on each call, so after a save or delete the screen
		 * reflects the folder as it now is.
		 */
		private void dspFileIchiran(){

			// The row layout supplies the btnFileDel, tvFileName, btnFileMake and btnRet views
			// that the adapter's getView sets up.
			FileIchiranArrayAdapter ad = new FileIchiranArrayAdapter(this, R.layout.listview_f);

			allCsvFiles = new ArrayList<File>();//ファイル一覧

			// リスト ------------------------------
			allCsvFiles.add(null);//リストの先頭は検索されない

			// Before anything has been saved the folder may not exist; isDirectory is then false
			// and the folder name does not end in csv, so the list keeps only the header.
			searchAllCsvFiles(getDir());//保存フォルダ取得

			// Adding the null placeholder too keeps adapter positions equal to allCsvFiles
			// indexes.
			for (int i = 0; i < allCsvFiles.size(); i++) {
			    ad.add(allCsvFiles.get(i));
			}

			ListView listView = new ListView(this);
			listView.setAdapter(ad);

			// 画面にセットする
			setContentView(listView);

		}

		/**
		 * 	項目内容編集画面
		 * @param Koumoku_pos
		 */
		private void dspNaiyouHensyu(int Koumoku_pos) {

			// Koumoku_pos must be a valid index into g_inputs, which the input list built just
			// before this screen was shown.
			this.list_row_pos = Koumoku_pos;//現在のリスト位置保存

			// The field below starts with this item's digit.
			Koumoku kmk = g_inputs.get(Koumoku_pos);//選択位置の項目を取得

			// レイアウトを作成する
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);

            Button btnBack = new Button(this);
            btnBack.setText("戻　る");
            btnBack.setOnClickListener(
            		new OnClickListener(){
						@Override
						public void onClick(View v) {

							// Back returns to the input list without applying the text in the
							// field; it rebuilds g_inputs and the rows from the current g_input.
							if(g_input.length() == 0){
								//コンテキスト、イベント取得タイミングで消去されるメッセージ、スペース
		    				    Toast.makeText(activity, "入力データがありません" ,Toast.LENGTH_SHORT).show();
		    				    return;

							}

							ArrayList<String> Items = new ArrayList<String>();//項目一覧
		    				g_inputs = new ArrayList<Koumoku>();//項目群
		    				for (int i=0;i<g_input.length();i++) {
								String Moji = g_input.substring(i,i+1);
			    				g_inputs.add(new Koumoku(Moji));
		    					Items.add("　　　　　　　　" +Moji);
							}
	    					dspInputList("入力一覧",Items);

						}

					}
            );

            Button btnUpdate = new Button(this);
            btnUpdate.setText("更　新");
            //更新ボタンタップリスナー
            btnUpdate.setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View v) {

							//テキストビューの入力値で更新
							String koumokuMei = etKoumokuMei2.getText().toString().trim();

							// 空チェック
							if (koumokuMei.length() == 1 && !"".equals(koumokuMei)) {

								// The outer test has already limited the text to exactly one
								// character; this pattern then stops characters that are not
								// numeric before parseInt runs.
								if(koumokuMei.matches("[+-]?\\d*(\\.\\d+)?") == false){
				    				    Toast.makeText(activity, "入力値が異常値です" ,Toast.LENGTH_SHORT).show();
				    				    return;

								}

								// Only 1 to 9 survive the two range checks below, so a "0" is
								// turned away with the same message as other bad input.
								int num = Integer.parseInt(koumokuMei);

								if(num <= 0){
			    				    Toast.makeText(activity, "入力値が異常値です" ,Toast.LENGTH_SHORT).show();
			    				    return;

								}

								if(num > 9){
			    				    Toast.makeText(activity, "入力値が異常値です" ,Toast.LENGTH_SHORT).show();
			    				    return;

								}


			    				//選択位置の数字を置き換えて入力値を再作成
			    				g_input = "";
			    				// Rebuilds g_input with the edited position replaced: g_input
			    				// "123", list_row_pos 1 and new text "7" give "173".
			    				for (int i=0;i<g_inputs.size();i++) {

			    					Koumoku kmk;

			    					if(list_row_pos == i){

			    						kmk = new Koumoku(koumokuMei);

			    					}else{

			    						kmk = g_inputs.get(i);

			    					}

									String Moji = kmk.getKoumokuMei();
			    					g_input += Moji;

								}

								// g_inputs and the rows are rebuilt from the new string so that
								// list positions still match character positions.
								ArrayList<String> Items = new ArrayList<String>();//項目一覧
			    					g_inputs = new ArrayList<Koumoku>();//項目群
			    					for (int i=0;i<g_input.length();i++) {
										String Moji2 = g_input.substring(i,i+1);
			    						g_inputs.add(new Koumoku(Moji2));
			    						Items.add("　　　　　　　　" +Moji2);

									}
			    					dspInputList("入力一覧",Items);

			                	}else{
			    				    Toast.makeText(activity, "入力値が異常値です" ,Toast.LENGTH_SHORT).show();
			    				    return;

			                	}

		                	}
		                }
		            );

	                TextView tv = new TextView(this);
	                tv.setText("※更新しても保存はされません");

	        		//ボタン用テーブルレイアウト生成
	        		TableLayout tr4 = new TableLayout(this);
	        		//中央揃え
	        		tr4.setGravity(Gravity.CENTER);

	        		//ボタン用表列生成
	        		TableRow trr4 = new TableRow(this);
	        		trr4.addView(btnBack);
	                trr4.addView(btnUpdate);    //ボタン追加
	                trr4.addView(tv);    //メッセージ追加
	        		tr4.addView(trr4);
	        		layout.addView(tr4);

	        		// Children appear in the order they are added: the button row, two blank
	        		// TextViews, the label row with its clear button, then the field.
	        		layout.addView(new TextView(this));   //空行追加

	        		TextView tv2 = new TextView(this);
	        		tv2.setText("数値");

	                //数値部
	                etKoumokuMei2 = new EditText(this);
	                etKoumokuMei2.setMaxLines(1);//2行目から登録できない
	                // Requests a numeric keyboard; the update button still checks the text itself
	                // before using it.
	                etKoumokuMei2.setInputType(InputType.TYPE_CLASS_NUMBER);
	                etKoumokuMei2.setText(kmk.getKoumokuMei());

	        		Button btnClear = new Button(this);
	        		btnClear.setText("消去");
	        		//消去ボタンタップリスナー
	        		btnClear.setOnClickListener(
							new OnClickListener() {
								@Override
								public void onClick(View v) {
									etKoumokuMei2.setText("");
			                	}
			                }
	        		);
    	            TextView tv3 = new TextView(this);
    	            layout.addView(tv3);   //空行追加

	        		//数値用テーブルレイアウト生成
	        		TableLayout tr1 = new TableLayout(this);
	        		//中央揃え
	        		tr1.setGravity(Gravity.CENTER);

	        		//数値用表列生成
	        		TableRow trr1 = new TableRow(this);
	        		trr1.addView(tv2);
	        		trr1.addView(btnClear);
	                tr1.addView(trr1);
	                layout.addView(tr1);

	                layout.addView(etKoumokuMei2);   //テキスト追加

                // レイアウトをセットする
	                setContentView(layout);

	        }

		/**
		 * Shows a form for the file name with clear, back and save buttons; saving writes g_input
		 * to that name and returns to the keypad screen.
		 */
		private void dspNewFile(){

            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);

            TextView tv1 = new TextView(this);
            tv1.setText("新規ファイル名");

            etKoumokuMei1 = new EditText(this);
            etKoumokuMei1.setMaxLines(1);//2行目から登録できない
            etKoumokuMei1.setInputType(InputType.TYPE_CLASS_TEXT);
            // Prefilled with the last saved or loaded name; before either has happened FileName is
            // null and setText shows an empty field.
            etKoumokuMei1.setText(FileName);

            Button btnClear = new Button(this);
            btnClear.setText("消去");
            btnClear.setOnClickListener(
            		new OnClickListener(){
                        public void onClick(View v) {

                        	etKoumokuMei1.setText("");
                        	return;

                        }

                    }
            );

	        		//tv1,btnClear用表列生成
	        		TableLayout tr1 = new TableLayout(this);
	        		tr1.setGravity(Gravity.CENTER);

	        		TableRow trr1 = new TableRow(this);

	        		trr1.addView(tv1);
	        		trr1.addView(btnClear);
	        		tr1.addView(trr1);

	                layout.addView(tr1);

            layout.addView(etKoumokuMei1);

                Button btnBack = new Button(this);
                btnBack.setText("戻　る");
                btnBack.setOnClickListener(
                		new OnClickListener(){

							@Override
							public void onClick(View v) {
								MainActivity.this.dspScrnMain();

							}

                		}
                );

                Button btnSave = new Button(this);
                btnSave.setText("保　存");
                btnSave.setOnClickListener(
                		new OnClickListener(){

							@Override
							public void onClick(View v) {

				                // FileName has to be set before getPath runs, because getPath
				                // builds the file name from it.
				                FileName = etKoumokuMei1.getText().toString();//ファイル名を保存

				    			//CSVファイル書き込み
				        			try {

				        				// Passing false for append overwrites any existing file of
				        				// the same name.
				        				fos = new FileOutputStream(getPath(), false);
				        			    osw = new OutputStreamWriter(fos, "UTF-8");
				        			    PrintWriter writer = new PrintWriter(osw);

				        			    StringBuffer sb=new StringBuffer();//文字列バッファ作成
										String Moji="";
				        			    // Digits are joined with commas into one line with no line
				        			    // break: "123" is written as "1,2,3".
				        			    for (int i=0;i<g_input.length();i=i+1) {
											Moji = g_input.substring(i,i+1);
					        			    if(i==0){
					        					// 先頭の文字
					        					sb.append(Moji);

					        			    }else {

					        					// カンマ区切りで追記します
					        			        sb.append(",");
					        			        sb.append(Moji);//文字列バッファに追加

					        			    }

										}

				        				 writer.append(sb);//書き込み

				        				// Closing the writer first flushes its buffered text into
				        				// the stream before the lower streams are closed.
				        				writer.close();
				        				osw.close();
				        				fos.close();

			                } catch (Exception e) {
			                    e.printStackTrace();

			                    if (pw != null) {
			                        pw.close();
			                    }
			                    if (osw != null) {
			                        try {
			                            osw.close();
			                        } catch (IOException e1) {
			                            e1.printStackTrace();
			                        }
			                    }
			                    if (fos != null) {
			                        try {
			                            fos.close();
			                        } catch (IOException e1) {
			                            e1.printStackTrace();
			                        }
			                    }
				    			// On any failure the user is told to grant storage access and is
				    			// taken to the file list rather than back to the keypad.
				    			Toast.makeText(acty, "ファイル保存に失敗しました。\nスマホの「設定」から「アプリの権限」を選択し、当アプリの「ストレージ」をＯＮにしてください。" ,Toast.LENGTH_LONG).show();
				    			MainActivity.this.dspFileIchiran();
				    			return;

				    		}

				        	//メイン画面に戻る
							Toast.makeText(acty, "保存しました" ,Toast.LENGTH_LONG).show();
				        	MainActivity.this.dspScrnMain();

                		}

                }
                );

                //btnBack,btnSave用表列生成
                TableLayout tr2 = new TableLayout(this);
                tr2.setGravity(Gravity.CENTER);

                TableRow trr2 = new TableRow(this);

                trr2.addView(btnBack);
                trr2.addView(btnSave);
                tr2.addView(trr2);

                layout.addView(tr2);

                // レイアウトをセットする
            setContentView(layout);

		}

		/**
		 * Refuses to write when any row from index 1 on has a comma in its name or content,
		 * otherwise writes one line per row to the file given by getPath.
		 */
		private void writeDataFile() {

		    try {

		    	for(int i=1;i<Koumokus.size();i++){

		    		Koumoku kmk = Koumokus.get(i);
		    		// && binds tighter than ||, so this reads as (name has a comma) or (content
		    		// has a comma), each guarded by its own null test.
		    		if(!(kmk.getKoumokuMei()==null) && kmk.getKoumokuMei().indexOf(",")!=-1||
		    				!(kmk.getKoumokuNaiyou()==null) && kmk.getKoumokuNaiyou().indexOf(",")!=-1){

		    			// Throwing here jumps to the catch block, which shows the comma warning;
		    			// no output file has been opened by this call at that point.
		    			throw new Exception();

		    		}

		    	}

				fos = new FileOutputStream(getPath(), false);
			    osw = new OutputStreamWriter(fos, "UTF-8");
			    pw = new PrintWriter(osw);
			    for(int i=1;i< Koumokus.size();i=i+1)
				 {
			    	Koumoku kmk = Koumokus.get(i);
					 // Each row becomes check, name and content separated by commas, with a
					 // trailing comma before the line break.
					 String link = kmk.getCheck()+","+kmk.getKoumokuMei()+","+kmk.getKoumokuNaiyou()+",\n";
					 pw.append(link);
				 }
			    pw.close();
			    osw.close();
			    fos.close();

		    } catch (Exception e) {
		        e.printStackTrace();

		        if (pw != null) {
		            pw.close();
		        }
		        if (osw != null) {
		            try {
		                osw.close();
		            } catch (IOException e1) {
		                e1.printStackTrace();
		            }
		        }
		        if (fos != null) {
		            try {
		                fos.close();
		            } catch (IOException e1) {
		                e1.printStackTrace();
		            }
		        }
    			Toast.makeText(acty, "ファイル書き込みに失敗しました。(半角カンマ(,)が入っていないか確認してください)\nまた、スマホの「設定」から「アプリの権限」を選択し、当アプリの「ストレージ」をＯＮにしてください。" ,Toast.LENGTH_LONG).show();
		    }

		}

		/**
		 * データファイルの読み込み
		 * @param pos
		 */
	    private void readDataFile(int pos) {

	    	// Reads the file at allCsvFiles position pos into g_input and then shows the keypad
	    	// screen; pos follows the list numbering where 0 is the header.
	    	try {

				fis = new FileInputStream(allCsvFiles.get(pos));
			    isr = new InputStreamReader(fis, "UTF-8");
			    br = new BufferedReader(isr);
				String line = br.readLine();
				//最終行のカンマを除いた文字列を入力値とする
				while (line != null) {
					// Each line overwrites g_input, so after the loop it holds the last line with
					// its commas removed: "1,2,3" becomes "123". An empty file leaves g_input as
					// it was.
					g_input = line.replace(",","");

					line = br.readLine();

				}

				br.close();
				isr.close();
				fis.close();

				// Rebuilding the keypad screen copies the loaded g_input into its field.
				MainActivity.this.dspScrnMain();

	    	} catch (Exception e) {
	    		Toast.makeText(acty, "ファイル読み込みに失敗しました。\nスマホの「設定」から「アプリの権限」を選択し、当アプリの「ストレージ」をＯＮにしてください。" ,Toast.LENGTH_LONG).show();
				// On failure the message is shown first, then any stream opened so far is closed,
				// each in its own try so that one close failing does not skip the others.
				Koumokus=null;
		    		e.printStackTrace();
					try{
					if (br != null) {
						br.close();
					}
					}catch(Exception e1){
						e1.printStackTrace();
					}
					try{
					if (isr != null) {
						isr.close();
					}
					}catch(Exception e1){
						e1.printStackTrace();
					}
					try{
					if (fis != null) {
						fis.close();
					}
					}catch(Exception e1){
						e1.printStackTrace();
					}
			}

 	}


		/**
		 * 保存ファイルのパスを取得
		 * @return
		 */
	    private File getPath(){

		        //ファイル保存場所取得
		        String path_file = getExternalFilesDir(null).getPath();
		        // The BenfordsLaw folder is created if missing; mkdir makes only this last folder
		        // level.
		        path_file = path_file + "/BenfordsLaw";
		        //ファイル場所が無ければ作成
		        File file = new File(path_file);
		        if(!file.exists()){
		            file.mkdir();
		        }

		        //ファイル保存場所取得
		        path_file = getExternalFilesDir(null).getPath();
		        // FileName "test" gives the path external files folder plus
		        // "/BenfordsLaw/test.csv".
		        path_file = path_file + "/BenfordsLaw/" + FileName + ".csv";
			 return new File(path_file);

	    }

	    /**
	     * 保存フォルダーを取得する
	     * @return
	     */
		  private File getDir(){

			  // Same folder as getPath, but without creating it; searchAllCsvFiles copes with a
			  // missing folder.
			  String path_dir = getExternalFilesDir(null).getPath();
			  path_dir = path_dir + "/BenfordsLaw";
	   		 return new File(path_dir);

		  }


	    /**
	     * Asks for confirmation before deleting the file at list position pos; OK deletes it and
	     * rebuilds the list, Cancel leaves everything as is.
	     */
	    private void dspDialogDelFile(int pos) {

	    	this.delPos = pos;

	        AlertDialog.Builder adb = new AlertDialog.Builder(this);
	        adb.setTitle("削除確認");
	        adb.setMessage("削除します。\nよろしいですか？");
	        adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	        	// The field initializer copies delPos when the dialog is built, so the listener
	        	// keeps the position it was shown for.
	        	private int pos = delPos;
	            public void onClick(DialogInterface dialog, int whichButton) {

	            	//ファイルを削除して一覧を再表示
	            	File file = allCsvFiles.remove(pos);
	            	file.delete();

	            	MainActivity.this.dspFileIchiran();

	            }
	        });
			adb.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	//キャンセル
	            }
	        });
	        adb.show();

	    }

	    /**
	     * Binds each row of the file list: row 0 is a header with a back button, and every later
	     * row shows a file name that loads the file when tapped and a delete button.
	     */
	    private class FileIchiranArrayAdapter extends ArrayAdapter<File> {

	    	private int layout;
	    	private LayoutInflater inflater;
	    	/**
	    	 * Set to the row being bound just before its listeners are created, whose field
	    	 * initializers copy it; each listener therefore keeps its own row position.
	    	 */
	    	private int selFileNum = 0;

	    	//コンストラクタ
	        public FileIchiranArrayAdapter(Context context, int layout){
	            super(context, layout);
	            this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            this.layout = layout;
	        }

	        @Override
	        public View getView(final int position, View convertView, ViewGroup parent) {

	            // Row views are recycled, so each branch sets the visibility, text and listeners of
	            // its buttons and file name again every time a row is bound.
	            if (convertView == null) {
	                // A recycled row keeps the state of whatever row it showed before, so each
	                // branch below sets the visibility, text and listeners of every view again.
	                convertView = this.inflater.inflate(this.layout, null);
	            }

	            if(position == 0){//0行目

	            	convertView.findViewById(R.id.btnFileDel).setEnabled(false);
	            	convertView.findViewById(R.id.btnFileDel).setVisibility(View.INVISIBLE);

	                //見出し
	                ((TextView) convertView.findViewById(R.id.tvFileName)).setText("《CSVファイル一覧》");
	                ((TextView) convertView.findViewById(R.id.tvFileName)).setTextSize(12.0f);
	    	        ((TextView)convertView.findViewById(R.id.tvFileName)).setGravity(Gravity.CENTER);

	    	        // Removing the click listener stops the header text from trying to load a file
	    	        // at position 0, where allCsvFiles holds null.
	    	        convertView.findViewById(R.id.tvFileName).setOnClickListener(null);
	    	        convertView.findViewById(R.id.btnFileMake).setEnabled(true);
	    	        convertView.findViewById(R.id.btnFileMake).setVisibility(View.VISIBLE);
	    	        ((Button) convertView.findViewById(R.id.btnFileMake)).setText("戻る");
	                //戻るボタン押下時リスナー
	            	convertView.findViewById(R.id.btnFileMake).setOnClickListener(
								new OnClickListener() {
								    public void onClick(View v) {

								    	MainActivity.this.dspScrnMain();

								    }
								}
	            	);

	            	convertView.findViewById(R.id.btnRet).setEnabled(false);
	            	convertView.findViewById(R.id.btnRet).setVisibility(View.INVISIBLE);

				}else{//1行目以降

			    	this.selFileNum = position;

	    	        convertView.findViewById(R.id.btnFileDel).setEnabled(true);
	    	        convertView.findViewById(R.id.btnFileDel).setVisibility(View.VISIBLE);
	    	        ((Button) convertView.findViewById(R.id.btnFileDel)).setText("削除");
	                //削除ボタン押下時リスナー
	            	convertView.findViewById(R.id.btnFileDel).setOnClickListener(
								new OnClickListener() {
								    private int pos = FileIchiranArrayAdapter.this.selFileNum;
									public void onClick(View v) {

	                                    MainActivity.this.dspDialogDelFile(pos);

								    }
								}
	            	);

	                //ファイル名
	                ((TextView) convertView.findViewById(R.id.tvFileName)).setGravity(Gravity.LEFT);
	                ((TextView) convertView.findViewById(R.id.tvFileName)).setText("  " + allCsvFiles.get(position).getName());
	                ((TextView) convertView.findViewById(R.id.tvFileName)).setTextSize(20.0f);

	 	        	convertView.findViewById(R.id.tvFileName).setOnClickListener(
		        		//クリックリスナー
	    		        new OnClickListener() {

	    		            private int pos = FileIchiranArrayAdapter.this.selFileNum;

	    					@Override
							public void onClick(View v) {

	    						//ファイル名から拡張子を除いた部分だけ抽出
	    						String file_name = allCsvFiles.get(pos).getName();//file名
	    						// FileName becomes the name up to ".csv", so "test.csv" gives
	    						// "test" and a later save writes back to the same file.
	    						MainActivity.this.FileName = file_name.substring(0, file_name.indexOf(".csv"));

	    						//ファイル読み込み
	    						MainActivity.this.readDataFile(pos);
	    					}
	    		        }
		        	);

	    	        convertView.findViewById(R.id.btnFileMake).setEnabled(false);
	            	convertView.findViewById(R.id.btnFileMake).setVisibility(View.INVISIBLE);

	            	convertView.findViewById(R.id.btnRet).setEnabled(false);
	            	convertView.findViewById(R.id.btnRet).setVisibility(View.INVISIBLE);
				}


	        	return convertView;

	        }

	        @Override
	        public void add(File object) {
	            // Passes straight to ArrayAdapter.add, which appends the file, or the null
	            // placeholder, as a new row.
	            super.add(object);

	        }

		  }

	  //オプションメニュー
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
		  super.onCreateOptionsMenu(menu);
		  // Item ids 1 and 2 are the values matched in onOptionsItemSelected.
		  menu.add(Menu.NONE, 1, Menu.NONE,"プライバシーポリシー");
		  menu.add(Menu.NONE, 2, Menu.NONE,"Example Apps Home Page");
		  return true;
	  }

	  //オプションアイテム選択
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item){
		  switch(item.getItemId()){
		  case 1:
		        // Both items replace the content with the main layout and load a page into its
		        // WebView; leaving that page goes through the dsp methods again.
		        setContentView(R.layout.main);
		        WebView webView = findViewById(R.id.webview);

		        webView.loadUrl("https://apps.example/android_appli/ex/privacy_policy.html");
		        return true;
		  case 2:
		        setContentView(R.layout.main);
		        WebView webView2 = findViewById(R.id.webview);

		        WebSettings settings = webView2.getSettings();
		        // JavaScript is turned on only for the second page, not for the first.
		        settings.setJavaScriptEnabled(true);

		        webView2.loadUrl("https://apps.example/home/");
                return true;
      }
		  // Any other item id is also reported as handled.
		  return true;
	  }

	  //オプションメニュー準備時
	  @Override
	  public boolean onPrepareOptionsMenu(Menu menu)
	  {
		    // Returning true lets the menu be shown every time it is opened.
		    return true;
	  }


}
