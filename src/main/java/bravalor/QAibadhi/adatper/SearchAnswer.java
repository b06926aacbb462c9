/*
 * Holds one search hit: its id, book id, chapter id, question and answer, all set in the
 * constructor and read through getters, the same shape as QuestionAnswer.
 */
package bravalor.QAibadhi.adatper;

public class SearchAnswer {
    private int id;
    private int bookId;
    private int chapId;
    private String question;
    private String answer;



    /**
     * Argument order is id, chapter, book, question, answer.
     */
    public SearchAnswer(int id, int cid,int bookId, String question, String answer) {
        this.id = id;
        this.chapId = cid;
        this.bookId = bookId;
        this.question = question;
        this.answer = answer;
    }

    public int getId() {
        return id;
    }

    public int getChapId() {
        return chapId;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public int getBookId() {
        return bookId;
    }


}
