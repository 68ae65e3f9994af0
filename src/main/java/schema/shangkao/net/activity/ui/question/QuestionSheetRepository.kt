/*
 * Forwards question-sheet operations to the QuestionSheetServerApi interface, with one suspend
 * function for each API call. Each function gets the API through createService and runs the call
 * inside request. Both helpers are inherited from BaseRepository, so whatever handling request
 * applies is shared by every call here. Parameters travel as a string-to-string map and are passed
 * through untouched, except in putAnswer and putAnswerUnit, which first write a "remove" entry
 * read from SpUtils. The class keeps no state between calls, so it places no order on them.
 */
package schema.shangkao.net.activity.ui.question

import schema.shangkao.lib_base.mvvm.m.BaseRepository
import schema.shangkao.lib_base.utils.SpUtils

/**
 * Has no fields or constructor parameters of its own, so every function reaches the server only
 * through the two inherited helpers.
 */
class QuestionSheetRepository : BaseRepository() {
    /**
     * Expression-bodied functions like this one have no declared return type, so their type is
     * whatever request returns for the given block. Changing an API signature therefore changes
     * what callers receive here as well.
     */
    suspend fun collect(params: HashMap<String, String>) = request {
        // createService runs inside the lambda, so it is invoked again on every call. The map is
        // handed over as-is, so its keys and value formats must match what the API call expects.
        createService(QuestionSheetServerApi::class.java).collect(params)
    }

    suspend fun delMyAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).delMyAnswer(params)
    }

    suspend fun evaluatingInfo(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).evaluatingInfo(params)
    }

    suspend fun examAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).examAnswer(params)
    }

    suspend fun examReport(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).examReport(params)
    }

    suspend fun getAllNote(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getAllNote(params)
    }

    suspend fun getAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getAnswer(params)
    }

    suspend fun getAnswerSheet(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getAnswerSheet(params)
    }

    suspend fun getAnswerSheetSub(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getAnswerSheetSub(params)
    }

    suspend fun getAnswerSheetUnit(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getAnswerSheetUnit(params)
    }

    suspend fun getExamInfo(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getExamInfo(params)
    }

    /**
     * Unlike its neighbours, this takes a single String instead of a map. It forwards the String
     * to getExamQuestionTxt, whose name differs from this function's.
     */
    suspend fun getExamQuestionText(text: String) = request {
        createService(QuestionSheetServerApi::class.java).getExamQuestionTxt(text)
    }

    suspend fun getLabel(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getLabel(params)
    }

    suspend fun getMyAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getMyAnswer(params)
    }

    suspend fun getNoteRankingExam(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getNoteRankingExam(params)
    }

    suspend fun getOwnNote(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getOwnNote(params)
    }

    suspend fun getPointsError(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getPointsError(params)
    }

    suspend fun getPointsErrorQuestion(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getPointsErrorQuestion(params)
    }

    suspend fun getPointsQuestion(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getPointsQuestion(params)
    }

    suspend fun getQuestionStat(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getQuestionStat(params)
    }

    suspend fun getRanking(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getRanking(params)
    }

    suspend fun getRankingExam(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getRankingExam(params)
    }

    suspend fun getSift(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getSift(params)
    }

    suspend fun getSiftPoint(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getSiftPoint(params)
    }

    suspend fun getUnitInfo(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getUnitInfo(params)
    }

    suspend fun getUserAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getUserAnswer(params)
    }

    suspend fun getUserAnswerUnit(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).getUserAnswerUnit(params)
    }

    /**
     * This and the next three functions forward to the humanMachine API calls in the same
     * one-to-one way, with no shared state between them.
     */
    suspend fun humanMachineAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).humanMachineAnswer(params)
    }

    suspend fun humanMachineGetAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).humanMachineGetAnswer(params)
    }

    suspend fun humanMachineGetCategoryList(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).humanMachineGetCategoryList(params)
    }

    suspend fun humanMachineGetList(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).humanMachineGetList(params)
    }

    suspend fun note(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).note(params)
    }

    suspend fun notePraise(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).notePraise(params)
    }

    /**
     * The value is written into the caller's own map, so the "remove" entry stays in that map
     * after the call and replaces anything the caller had stored under that key. For example,
     * {"id": "5", "remove": "1"} with a stored setting of "0" is sent as {"id": "5", "remove":
     * "0"}. The declared return type Any hides the specific type request returns, so callers must
     * cast the result, unlike with the inferred types elsewhere.
     */
    suspend fun putAnswer(params: HashMap<String, String>): Any {
        //附带本地保存的 clear_question 设置，未设置时为 "2"
        params["remove"] = SpUtils.getString("clear_question", "2").toString()
        // The setting is read on each call before the request starts, so a newly saved preference
        // applies to the next submission.
        return request {
            createService(QuestionSheetServerApi::class.java).putAnswer(params)
        }
    }

    /**
     * Mirrors putAnswer but targets putAnswerUnit. If the "remove" rule changes, update both
     * functions together so they stay in step.
     */
    suspend fun putAnswerUnit(params: HashMap<String, String>): Any {
        //附带本地保存的 clear_question 设置，未设置时为 "2"
        params["remove"] = SpUtils.getString("clear_question", "2").toString()
        return request {
            createService(QuestionSheetServerApi::class.java).putAnswerUnit(params)
        }
    }

    /**
     * Sends its map unchanged, with no "remove" entry, unlike the two submission functions above.
     */
    suspend fun putStat(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).putStat(params)
    }

    suspend fun qCorrection(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).qCorrection(params)
    }

    suspend fun questionGetAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).questionGetAnswer(params)
    }

    suspend fun questionInfo(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).questionInfo(params)
    }

    /**
     * This and the next two redo functions each map to a separate API call, and none of them
     * modifies the map.
     */
    suspend fun redoAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).redoAnswer(params)
    }

    suspend fun redoAnswerByQuestion(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).redoAnswerByQuestion(params)
    }

    suspend fun redoAnswerUnit(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).redoAnswerUnit(params)
    }

    /**
     * Forwards the map as given. Any scoping of what gets removed depends entirely on the keys the
     * caller supplies.
     */
    suspend fun removeAllAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).removeAllAnswer(params)
    }

    suspend fun removeCollect(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).removeCollect(params)
    }

    suspend fun removeNote(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).removeNote(params)
    }

    suspend fun removePraise(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).removePraise(params)
    }

    /**
     * Pairs with getMyAnswer and delMyAnswer above. All three pass the caller's map straight
     * through, so the same keys are needed to address the same saved answer.
     */
    suspend fun saveMyAnswer(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).saveMyAnswer(params)
    }

    suspend fun search(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).search(params)
    }

    suspend fun setLabel(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).setLabel(params)
    }

    suspend fun setWrongQuestion(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).setWrongQuestion(params)
    }

    /**
     * Follows the same pattern as the rest. A new call is added by declaring it in
     * QuestionSheetServerApi and adding a function here with the same createService-inside-request
     * shape.
     */
    suspend fun yearStat(params: HashMap<String, String>) = request {
        createService(QuestionSheetServerApi::class.java).yearStat(params)
    }
}
