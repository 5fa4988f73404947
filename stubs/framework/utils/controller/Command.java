// Stands in for the maker's library framework.utils.controller (no registry serves it): a command for Operation.
package framework.utils.controller;

public class Command {
    /** The command's kind; 1 opens an activity. */
    private final int type;
    private final Transfer transfer = new Transfer();

    public Command(int type) {
        this.type = type;
    }

    public Transfer getTransfer() {
        return transfer;
    }

    /**
     * What the command carries: the class name of the activity to open.
     */
    public static class Transfer {
        public String _target_activity_name;
    }
}
