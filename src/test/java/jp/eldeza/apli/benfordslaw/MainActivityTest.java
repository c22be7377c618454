/*
 * Drives the main activity in Robolectric by clicking its buttons, which are found by their label
 * text, and checks the input field, toasts, lists, dialogs, saved CSV files and the drawn graph.
 * Each test gets a fresh activity from the field initializer, since JUnit makes a new instance per
 * test. The helpers build on one another: views flattens the tree, find picks the first match, tap
 * and enter click buttons by label, and list and rows read whichever list view is currently shown.
 */
package jp.eldeza.apli.benfordslaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String NO_DATA = "入力データがありません";
    private static final String BAD_VALUE = "入力値が異常値です";

    /**
     * Built through create, start and resume, so the content view exists before any test looks up
     * a view.
     */
    private final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

    private static void views(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                views(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first view, in preorder from the content view, that has the given type and, when
     * text is not null, exactly that text. Text is only compared for TextView types, because the
     * cast fails otherwise. Returns null when nothing matches, which tests use to check that a
     * screen is gone.
     */
    private <T extends View> T find(Class<T> type, String text) {
        List<View> all = new ArrayList<>();
        views(a.findViewById(android.R.id.content), all);
        for (View v : all) {
            if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
                return type.cast(v);
            }
        }
        return null;
    }

    private void tap(String text) {
        Button b = find(Button.class, text);
        assertNotNull("no button " + text, b);
        b.performClick();
    }

    private String input() {
        return find(EditText.class, null).getText().toString();
    }

    /**
     * Maps each ASCII digit to its full-width form by its offset from the full-width one. For
     * example, '3' gives '１' plus 2, the full-width three. It then taps the button whose label has
     * a space on each side.
     */
    private void enter(String digits) {
        for (char c : digits.toCharArray()) {
            tap(" " + (char) ('１' + c - '1') + " ");
        }
    }

    private ListView list() {
        ListView lv = find(ListView.class, null);
        // Robolectric does not create list rows by itself; populating them makes getChildAt return
        // row views.
        shadowOf(lv).populateItems();
        return lv;
    }

    private List<String> rows() {
        ListAdapter ad = list().getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            out.add(String.valueOf(ad.getItem(i)));
        }
        return out;
    }

    /**
     * Opens the save screen, types the name into its only text field and confirms. The returned
     * path is where the activity is expected to write, so it may not exist when saving fails.
     */
    private File saveAs(String name) {
        tap("CSV保存");
        find(EditText.class, null).setText(name);
        tap("保　存");
        return new File(a.getExternalFilesDir(null), "BenfordsLaw/" + name + ".csv");
    }

    private void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startShowsTitleEmptyInputAndButtons() {
        assertNotNull(find(TextView.class, "先頭の数字"));
        assertEquals("", input());
        for (String b : new String[] {"リセット", "≪", "CSV保存", "CSV読込", " １ ", " ９ ", "入力一覧", "結果一覧", "グラフ"}) {
            assertNotNull(b, find(Button.class, b));
        }
    }

    @Test
    public void digitsGoInAtTheCursorAndToTheFrontAtCursorZero() {
        enter("12");
        EditText et = find(EditText.class, null);
        et.setSelection(1);
        // With the cursor at 1 in "12", the digit goes between the two and the cursor moves past
        // it to 2.
        enter("3");
        assertEquals("132", input());
        assertEquals(2, et.getSelectionStart());
        et.setSelection(0);
        // At cursor 0 the digit goes to the front, and the cursor then sits at the end, 4.
        enter("4");
        assertEquals("4132", input());
        assertEquals(4, et.getSelectionStart());
    }

    @Test
    public void backspaceDeletesBeforeTheCursorAndNothingAtZero() {
        enter("123");
        EditText et = find(EditText.class, null);
        // Cursor 2 in "123" removes the "2" before it, leaving "13" with the cursor at 1; at
        // cursor 0 nothing is removed.
        et.setSelection(2);
        tap("≪");
        assertEquals("13", input());
        assertEquals(1, et.getSelectionStart());
        et.setSelection(0);
        tap("≪");
        assertEquals("13", input());
    }

    @Test
    public void resetEmptiesTheInput() {
        enter("12");
        tap("リセット");
        assertEquals("", input());
        // The graph finds no data after reset, so the stored digits were emptied along with the
        // field.
        tap("グラフ");
        assertToast(NO_DATA);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w800dp-h1000dp-mdpi")
    public void graphDrawsDataAndBenfordLinesAndReturns() {
        enter("1123");
        tap("グラフ");
        MainView mv = find(MainView.class, null);
        assertNotNull(mv);
        Bitmap bmp = Bitmap.createBitmap(800, 1000, Bitmap.Config.ARGB_8888);
        mv.drawGraph(new Canvas(bmp));
        // zero_y 420, main_y 340, xadd 66: digit 1 stands at x 166, antialiased.
        int yellow = bmp.getPixel(166, 420 - 170);
        // With 1123, digit 1 has 2 of 4 entries, 50%, and 340 times 0.5 is 170, where the yellow
        // data line lies. Its Benford share is 30.10%, and 340 times 0.301 is about 102, where the
        // red line lies. y 300, 120 above zero, is between them and must be background.
        int red = bmp.getPixel(166, 420 - 102);
        assertTrue(Color.red(yellow) > 0xc0 && Color.green(yellow) == Color.red(yellow) && Color.blue(yellow) == 0);
        assertTrue(Color.red(red) > 0xc0 && Color.green(red) == 0 && Color.blue(red) == 0);
        assertEquals(Color.BLACK, bmp.getPixel(166, 300));
        tap("戻る");
        assertEquals("1123", input());
    }

    @Test
    public void graphWithoutInputShowsToast() {
        tap("グラフ");
        assertToast(NO_DATA);
        assertNull(find(MainView.class, null));
    }

    @Test
    public void csvSaveWritesCommaJoinedDigits() throws Exception {
        tap("CSV保存");
        assertToast(NO_DATA);
        enter("1123");
        tap("CSV保存");
        assertNotNull(find(TextView.class, "新規ファイル名"));
        tap("戻　る");
        assertEquals("1123", input());
        File f = saveAs("test");
        // Each digit becomes its own field, joined by commas with no line end.
        assertEquals("1,1,2,3", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        assertToast("保存しました");
        assertEquals("1123", input());
    }

    @Test
    public void csvSaveFailureShowsFileList() {
        enter("1");
        // The slash puts the name in a subfolder, so the write is expected to fail. The activity
        // then shows a toast with a fixed failure prefix and a list view.
        File f = saveAs("no/such");
        assertFalse(f.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ファイル保存に失敗しました。"));
        assertNotNull(find(ListView.class, null));
    }

    @Test
    public void pauseAndRefusedPermissionFinish() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.pause();
        assertTrue(c.get().isFinishing());
        String[] perm = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // Only request code 1000 with a grant keeps the activity running. Another code, here 999,
        // finishes it even when granted, and a refusal for 1000 finishes it too.
        a.onRequestPermissionsResult(1000, perm, new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(a.isFinishing());
        // A second activity takes the 999 case so that a stays unfinished until its refusal is
        // checked.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        other.onRequestPermissionsResult(999, perm, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(other.isFinishing());
        a.onRequestPermissionsResult(1000, perm, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(a.isFinishing());
    }

    @Test
    public void resultListCountsSharesAndReturns() {
        tap("結果一覧");
        assertToast(NO_DATA);
        enter("1123");
        tap("結果一覧");
        List<String> rows = rows();
        // Two rows precede the nine digit rows, so digit 1 is row 2 and digit 9 is row 10. The row
        // for 1 shows count 2, Benford's 30.10% and the input share of 2 out of 4, 50.00%.
        assertEquals(11, rows.size());
        assertEquals("　　[1] 　　2　　30.10%　 50.00%", rows.get(2));
        assertEquals("　　[9] 　　0　　  4.58%　 0.00%", rows.get(10));
        assertEquals(rows.get(2), ((TextView) list().getChildAt(2)).getText().toString());
        shadowOf(list()).performItemClick(0);
        assertEquals("1123", input());
    }

    @Test
    public void inputListEditsOneDigit() {
        tap("入力一覧");
        assertToast(NO_DATA);
        enter("123");
        tap("入力一覧");
        // Three digits give four rows, row 0 plus one per digit, so row 2 holds the second digit,
        // 2.
        assertEquals(4, rows().size());
        shadowOf(list()).performItemClick(2);
        EditText et = find(EditText.class, null);
        assertEquals("2", et.getText().toString());
        // Clearing empties only the edit field; the update then writes 7 in place of 2, so the
        // input becomes 173.
        tap("消去");
        assertEquals("", et.getText().toString());
        et.setText("7");
        tap("更　新");
        assertEquals("　　　　　　　　7", rows().get(2));
        // Opening row 3 and backing out without an update leaves the four rows unchanged.
        shadowOf(list()).performItemClick(3);
        tap("戻　る");
        assertEquals(4, rows().size());
        shadowOf(list()).performItemClick(0);
        assertEquals("173", input());
    }

    @Test
    public void editRejectsValuesOutsideOneToNine() {
        enter("5");
        tap("入力一覧");
        shadowOf(list()).performItemClick(1);
        // Zero, empty, two digits and a letter all get the same toast, and the stored digit stays
        // 5.
        for (String bad : new String[] {"0", "", "12", "a"}) {
            // Resetting makes each check see this attempt's toast rather than one left by the
            // previous bad value.
            ShadowToast.reset();
            find(EditText.class, null).setText(bad);
            tap("更　新");
            assertToast(BAD_VALUE);
        }
        tap("戻　る");
        shadowOf(list()).performItemClick(0);
        assertEquals("5", input());
    }

    private View fileRow(int position) {
        return list().getChildAt(position);
    }

    @Test
    public void csvLoadListsSavedFilesAndLoadsOne() {
        enter("1123");
        saveAs("first");
        tap("リセット");
        enter("9");
        saveAs("second");
        tap("CSV読込");
        View header = fileRow(0);
        assertEquals("《CSVファイル一覧》", ((TextView) header.findViewById(R.id.tvFileName)).getText().toString());
        // One header row plus the two saved files. Their order is not fixed, so the index of
        // first.csv is looked up from the adapter items.
        assertEquals(3, list().getAdapter().getCount());
        int first = ((File) list().getAdapter().getItem(1)).getName().equals("first.csv") ? 1 : 2;
        // Clicking a file name loads its digits and keeps the name, which the save screen then
        // offers as its default.
        fileRow(first).findViewById(R.id.tvFileName).performClick();
        assertEquals("1123", input());
        tap("CSV保存");
        assertEquals("first", find(EditText.class, null).getText().toString());
        tap("戻　る");
        // The header row's make button, reached after reopening the list, leaves the loaded 1123
        // in the input.
        tap("CSV読込");
        ((Button) fileRow(0).findViewById(R.id.btnFileMake)).performClick();
        assertEquals("1123", input());
    }

    @Test
    public void deleteAsksAndRemovesOnlyOnOk() {
        enter("1");
        File f = saveAs("gone");
        tap("CSV読込");
        Button del = fileRow(1).findViewById(R.id.btnFileDel);
        assertEquals("削除", del.getText().toString());
        del.performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("削除確認", shadowOf(d).getTitle().toString());
        // The dialog buttons act through the main looper, so it is idled before checking that
        // cancelling kept the file.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(f.exists());
        ((Button) fileRow(1).findViewById(R.id.btnFileDel)).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(f.exists());
        // After a confirmed delete, only the header row is left.
        assertEquals(1, list().getAdapter().getCount());
    }

    @Test
    public void recycledFileRowsShowTheirOwnButtons() {
        enter("1");
        saveAs("one");
        tap("CSV読込");
        ListView lv = list();
        ListAdapter ad = lv.getAdapter();
        // Row 0's view is recycled for row 1, then row 1's view for row 0. This checks that the
        // adapter sets each button's visibility for the row it fills.
        View row = ad.getView(1, ad.getView(0, null, lv), lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnFileDel).getVisibility());
        View head = ad.getView(0, row, lv);
        assertEquals(View.VISIBLE, head.findViewById(R.id.btnFileMake).getVisibility());
        head.findViewById(R.id.tvFileName).performClick();
        // Clicking the header's name keeps the list on screen.
        assertNotNull(find(ListView.class, null));
    }

    @Test
    public void menuOpensThePagesInTheWebView() {
        RoboMenu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        assertEquals("プライバシーポリシー", menu.getItem(0).getTitle().toString());
        assertEquals("Example Apps Home Page", menu.getItem(1).getTitle().toString());
        // Menu item ids 1 and 2 each load a page into the WebView, which has JavaScript switched
        // on.
        a.onOptionsItemSelected(menu.findItem(1));
        WebView wv = a.findViewById(R.id.webview);
        assertEquals("https://apps.example/android_appli/ex/privacy_policy.html", shadowOf(wv).getLastLoadedUrl());
        a.onOptionsItemSelected(menu.findItem(2));
        wv = a.findViewById(R.id.webview);
        assertEquals("https://apps.example/home/", shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
    }
}
