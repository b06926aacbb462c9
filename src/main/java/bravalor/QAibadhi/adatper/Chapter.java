package bravalor.QAibadhi.adatper;

public class Chapter {
    private int id;
    private int bookId;
    private String name;

    /**
     * Arguments run id, book id, chapter name, in the order of the keys in Chapters.json.
     */
    public Chapter(int id, int bookId, String name) {
        this.id = id;
        this.bookId = bookId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }
}
