/*
 * Holds one item: a name, its content and an int check flag, each read and written through plain
 * getters and setters without validation. The no-argument constructor leaves name and content
 * null, the one-argument one sets only the name, and check starts at 0 either way.
 */
package jp.eldeza.apli.benfordslaw;

//Koumokuちゃんは、クラス名なので大文字から始めます。
//クラスは同じディレクトリ（パッケージ）におけば、
//importしなくても使えます。

class Koumoku {
    // 各項目に対して、以下の３項目を用意します(実際はもっと使いそうだけど)
    private int check = 0;		//チェックボックス的なモノをつけたい時に使う　0 = off / 1 = on
    private String koumokuMei; // 項目名を設定
    private String koumokuNaiyou;	// 項目の具体的な中身

    public Koumoku(){
        koumokuMei = null;
        koumokuNaiyou = null;
    }

    public Koumoku(String koumokuMeiTmp){
        koumokuNaiyou = null;
        koumokuMei = koumokuMeiTmp;
    }

    // CHECK
    public int getCheck(){
        return check;
    }
    /**
     * Any int is stored; nothing limits it to 0 or 1.
     */
    public void setCheck(int check){
        this.check = check;
    }
    // koumokuMei
    public String getKoumokuMei(){
        return koumokuMei;
    }
    public void setKoumokuMei(String koumokuMei){
        this.koumokuMei = koumokuMei;
    }
    // koumokuNaiyou
    public String getKoumokuNaiyou(){
        return koumokuNaiyou;
    }
    public void setKoumokuNaiyou(String koumokuNaiyou){
        this.koumokuNaiyou = koumokuNaiyou;
    }

}
