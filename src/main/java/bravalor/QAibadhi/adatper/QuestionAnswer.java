/*
 * Holds one question with its answer, its own id, its chapter id and its book id, set only in the
 * constructor and read through getters.
 */
package bravalor.QAibadhi.adatper;

public class QuestionAnswer {
    private int id;
    private String question;
    private String answer;
    private int chapId;
    private int bookId;


    /**
     * Arguments run id, chapter, book, question, answer, an order unlike the field order.
     */
    public QuestionAnswer(int id, int cid,int bookId, String question, String answer) {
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
