package fieldtask;

import java.util.ArrayList;
import java.util.List;

/**
 * The complete lines of a board: rows holds each full first index, columns each full second index.
 */
public class CompleteLines {
    public final List<Integer> columns = new ArrayList<>();
    public final List<Integer> rows = new ArrayList<>();
}
