package exec;

/**
 * Command-line wrapper around snPFMultipleStmt.snPFStmtMultipleExecute. Fewer than three arguments
 * only print the usage text.
 */
public class snPFMultipleStmtAppln   {

    public snPFMultipleStmtAppln()
    {
        super();
    }

	public snPFMultipleStmtAppln(String[] args)
	{
		if (args.length < 3)
		{
			System.out.println("=============================================================");
			System.out.println(" Usage :-");
			System.out.println(" ----------");
			System.out.print("   java snPFMultipleStmt <OutputFileName-without-extension>");
			System.out.println(" <Year> <Location-Code> [<From-ECNo> <To-ECNo>]  ");
			System.out.println("=============================================================");
		} // end of if (args) {
		else {
			snPFMultipleStmt.snPFStmtMultipleExecute(args);
		} // end of else {
	} // End of CONSTRUCTOR : snPFMultipleStmtAppln(String[] args)

	public static void main(String[] args)
	{
		new snPFMultipleStmtAppln(args);
	} // end of main()
} // End of class snPFMultipleStmtAppln
